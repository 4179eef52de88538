<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Service provider</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2><c:out value="${advertiseDetailsBO.providerName}" /></h2>
<c:if test="${not empty advertiseDetailsBO.imageName}"><img src="${ctx}/uploads/${advertiseDetailsBO.imageName}" alt="" height="120" /></c:if>
<h3><c:out value="${advertiseDetailsBO.advertiseTitle}" /></h3>
<p><c:out value="${advertiseDetailsBO.advertiseDescription}" /></p>
<p>Phone: <c:out value="${advertiseDetailsBO.contactNumber}" /><br />
E-mail: <c:out value="${advertiseDetailsBO.emailId}" /><br />
Address: <c:out value="${advertiseDetailsBO.address}" /></p>
</body>
</html>

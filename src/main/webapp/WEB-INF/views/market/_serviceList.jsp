<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:forEach var="provider" items="${advertiseDetailsBOList}">
<form method="post" action="${ctx}/market/localServiceDetailsPage.mhtm">
	<input type="hidden" name="advertiseDetailsId" value="${provider.advertiseDetailsId}" />
	<b><c:out value="${provider.providerName}" /></b> <c:out value="${provider.advertiseTitle}" /> <c:out value="${provider.contactNumber}" />
	<button type="submit">Details</button>
</form>
</c:forEach>
<c:if test="${empty advertiseDetailsBOList}"><p>No service providers in this category.</p></c:if>

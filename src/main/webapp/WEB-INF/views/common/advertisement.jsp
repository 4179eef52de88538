<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<div class="advertisement">
	<c:forEach var="advertise" items="${jsonObject.advertisement}">
	<div>
		<c:if test="${not empty advertise.imageName}"><img src="${ctx}/uploads/${advertise.imageName}" alt="" height="60" /></c:if>
		<b><c:out value="${advertise.providerName}" /></b> <c:out value="${advertise.advertiseTitle}" />
	</div>
	</c:forEach>
	<c:if test="${not empty jsonObject.sponsor}">
	<div>Sponsored by
		<c:forEach var="sponsor" items="${jsonObject.sponsor}">
			<c:if test="${not empty sponsor.imageName}"><img src="${ctx}/uploads/${sponsor.imageName}" alt="" height="40" /></c:if>
			<c:out value="${sponsor.providerName}" />
		</c:forEach>
	</div>
	</c:if>
</div>

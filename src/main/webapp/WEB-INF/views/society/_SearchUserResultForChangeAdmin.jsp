<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:choose>
<c:when test="${empty userBO}"><p>No user found.</p></c:when>
<c:otherwise>
<p><c:out value="${userBO.fullName}" /> (<c:out value="${userBO.mobileNumber}" />, <c:out value="${userBO.emailId}" />)
	<button type="button" id="changeSocietyAdminSave">Make this user the society admin</button></p>
<script>
$("#changeSocietyAdminSave").click(function() {
	if (!confirm("You will no longer be the society admin. Go on?")) return;
	$.post("${ctx}/ajaxsociety/changeSocietyAdminSave.htm", {userId: ${userBO.userId}}, function() {
		$("#changeAdminUserSearchResult").text("The society admin is changed.");
	});
});
</script>
</c:otherwise>
</c:choose>

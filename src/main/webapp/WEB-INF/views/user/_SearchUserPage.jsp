<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<form id="searchUserForTeamMemberForm">
	<label>E-mail or mobile number <input type="text" name="userSearchName" required="required" /></label>
	<button type="submit">Search</button>
</form>
<script>
$("#searchUserForTeamMemberForm").submit(function(e) {
	e.preventDefault();
	$.post("${ctx}/ajaxuser/searchUserPageForTeamMember.htm", $(this).serialize(), function(html) {
		$("#userResultForTeamMember").html(html);
	});
});
</script>

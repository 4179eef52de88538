<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<h3>Change the society admin</h3>
<form id="changeAdminUserSearchForm">
	<label>Mobile number or e-mail of the new admin <input type="text" name="userSearchName" required="required" /></label>
	<button type="submit">Search</button>
</form>
<div id="changeAdminUserSearchResult"></div>
<script>
$("#changeAdminUserSearchForm").submit(function(e) {
	e.preventDefault();
	$.get("${ctx}/ajaxsociety/getChangeAdminUserByName.htm", $(this).serialize(), function(html) {
		$("#changeAdminUserSearchResult").html(html);
	});
});
</script>

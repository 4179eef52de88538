<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Societies</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Societies</h2>
<form id="societySearchForm">
	<label>Name <input type="text" name="societyName" id="societySearchName" /></label> <button type="submit">Search</button>
</form>
<div id="societyList"></div>
<script>
$("#societySearchForm").submit(function() {
	$("#societyList").load("${ctx}/ajaxadmin/searchAllSocietyListFromName.htm", $(this).serialize());
	return false;
});
$("#societySearchName").autocomplete({
	source: function(request, response) {
		$.getJSON("${ctx}/ajaxadmin/getAllSocietyDashboardListFromName.htm", {name_startsWith: request.term}, function(data) {
			response($.map(data.society, function(society) { return society.societyName; }));
		});
	}
});
$("#societyList").load("${ctx}/ajaxadmin/loadAllSociety.htm");
</script>
</body>
</html>

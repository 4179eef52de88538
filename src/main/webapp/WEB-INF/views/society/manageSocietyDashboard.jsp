<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Society administration</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Society administration</h2>
<ul>
	<li><a href="${ctx}/society/editSocietyDetails.htm">Society details</a></li>
	<li><a href="${ctx}/society/manageAllBuilding.htm">Buildings</a></li>
	<li><a href="${ctx}/society/manageBuildingPropertyPage.htm">Levels, properties and members</a></li>
	<li><a href="${ctx}/society/manageSocietyPanelPage.htm">Panel</a></li>
	<li><a href="${ctx}/society/manageFacility.htm">Facilities</a></li>
	<li><a href="${ctx}/user/managePropertyStaffPage.htm">Property staff</a></li>
	<li><a href="${ctx}/society/importNewSocietyPage.htm">Import a society</a></li>
	<li><a href="#" id="changeSocietyAdminLink">Change the society admin</a></li>
</ul>
<div id="changeSocietyAdmin"></div>
<script>
$("#changeSocietyAdminLink").click(function(e) {
	e.preventDefault();
	$.get("${ctx}/ajaxsociety/changeSocietyAdminPopup.htm", function(html) { $("#changeSocietyAdmin").html(html); });
});
</script>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>My team</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>My team</h2>
<div id="allTeamMemberList"></div>
<div id="teamMemberDetail"></div>
<h3>Add a member</h3>
<div id="searchUserPage"></div>
<div id="userResultForTeamMember"></div>
<script>
function loadTeamMembers() {
	$.get("${ctx}/ajaxuser/getAllTeamMembers.htm", function(html) { $("#allTeamMemberList").html(html); });
}
function showTeamMember(teamMemberBOId) {
	$.post("${ctx}/ajaxuser/getUserPageForTeamMember.htm", {teamMemberBOId: teamMemberBOId}, function(html) { $("#teamMemberDetail").html(html); });
}
function deleteTeamMember(teamMemberBOId) {
	if (!confirm("Remove this member from your team?")) return;
	$.post("${ctx}/ajaxuser/deleteTeamMemberDetails.htm", {teamMemberBOId: teamMemberBOId}, function() {
		$("#teamMemberDetail").empty();
		loadTeamMembers();
	});
}
function addTeamMember(userId) {
	$.post("${ctx}/ajaxuser/saveTeamDetails.htm", {userId: userId}, function() {
		$("#userResultForTeamMember").empty();
		loadTeamMembers();
	});
}
loadTeamMembers();
$.get("${ctx}/ajaxuser/searchUserPage.htm", function(html) { $("#searchUserPage").html(html); });
</script>
</body>
</html>

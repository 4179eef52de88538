<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Panel</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="pageMode" value="${sessionScope.sessionCommonModelMap.pageRandorMode}" />
<h2>${pageMode == 'createMode' ? 'New society (step 4 of 4): panel' : 'Panel'}</h2>
<h3>Society admin</h3><div class="panelUserList" data-panel-id="1"></div>
<h3>Chairman</h3><div class="panelUserList" data-panel-id="2"></div>
<h3>Secretary</h3><div class="panelUserList" data-panel-id="3"></div>
<h3>Treasurer</h3><div class="panelUserList" data-panel-id="4"></div>
<h3>Panel members</h3><div class="panelUserList" data-panel-id="5"></div>
<c:if test="${pageMode != 'viewMode'}">
<h3>Members of the society</h3>
<div id="allSocietyUserList"></div>
</c:if>
<form method="post" action="${ctx}/society/saveSocietyPanelPage.htm">
	<button type="submit">${pageMode == 'createMode' ? 'Finish' : 'Done'}</button>
</form>
<script>
function loadPanelUsers() {
	$(".panelUserList").each(function() {
		var list = $(this);
		$.get("${ctx}/ajaxsociety/getPanelUsers.htm", {panelId: list.data("panelId")}, function(html) { list.html(html); });
	});
}
function saveUserToPanel(userId, panelId) {
	$.post("${ctx}/ajaxsociety/saveUserToPanel.htm", {userId: userId, panelId: panelId}, loadPanelUsers);
}
function removeUserFromPanel(userId, panelId) {
	if (!confirm("Remove this member from the panel?")) return;
	$.post("${ctx}/ajaxsociety/removeUserFromPanel.htm", {userId: userId, panelId: panelId}, loadPanelUsers);
}
loadPanelUsers();
$.get("${ctx}/ajaxsociety/getAllSocietyUsers.htm", function(html) { $("#allSocietyUserList").html(html); });
</script>
</body>
</html>

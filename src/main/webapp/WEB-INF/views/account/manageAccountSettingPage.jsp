<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Account settings</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Account settings</h2>
<div id="accountCurrentPeriod"></div>
<div id="accountCurrentSequence"></div>
<div id="accountCarryForward"></div>
<script>
function loadSettings() {
	$("#accountCurrentPeriod").load("${ctx}/ajaxaccount/getAccountSettingCurrentYearPage.htm");
	$("#accountCurrentSequence").load("${ctx}/ajaxaccount/getAccountSettingModuleSequencePage.htm");
	$("#accountCarryForward").load("${ctx}/ajaxaccount/getAccountSettingCarryForwardPage.htm");
}
function saveSetting(form) {
	$.post(form.action, $(form).serialize(), function() { loadSettings(); }, "json");
	return false;
}
loadSettings();
</script>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Site administration</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Site administration</h2>
<ul>
	<li><a href="${ctx}/admin/manageAdvertisementPage.htm">Advertisements and sponsors</a></li>
	<li><a href="${ctx}/admin/manageStatutoryAccountListPage.htm">TDS rates</a></li>
	<li><a href="${ctx}/admin/manageLetterCircularTemplatePage.htm">Letter and circular folders</a></li>
	<li><a href="${ctx}/admin/manageUserPage.htm">Users</a></li>
	<li><a href="${ctx}/admin/manageLedgerPage.htm">System ledgers</a></li>
	<li><a href="${ctx}/admin/manageSocietyDashboard.htm">Societies</a></li>
	<c:if test="${not empty sessionScope.sessionCommonModelMap.societyID}">
	<li><a href="${ctx}/admin/manageNetBankingConfigurationPage.htm">Net banking of the society</a></li>
	</c:if>
</ul>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Ledgers</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="pageMode" value="${sessionScope.sessionCommonModelMap.pageRandorMode}" />
<c:set var="isAdminFlow" value="${sessionScope.sessionCommonModelMap.isAdminFlow}" />
<h2>Ledgers</h2>
<p><label>Group <select id="accountDimentionType">
	<option value="2">Assets</option><option value="3">Liabilities</option><option value="1">Income and expenditure</option>
</select></label>
<c:if test="${pageMode != 'viewMode'}"><button type="button" id="addLedgerHead">New ledger head</button></c:if></p>
<table id="ledgerHeadGrid"></table><div id="ledgerHeadGridPager"></div>
<div id="ledgerHeadDetail"></div>
<script>
function dimension() { return $("#accountDimentionType").val(); }
function loadLedgerHead(url) { $("#ledgerHeadDetail").load("${ctx}/ajaxaccount/" + url); }
$("#ledgerHeadGrid").jqGrid({
	url: "${ctx}/ajaxaccount/getSocietyLedgerGrid.htm", postData: {accountDimentionType: dimension}, datatype: "json", mtype: "GET",
	colNames: ["Ledger head", "Nature", ""],
	colModel: [{name: "title", sortable: false, formatter: function(cellValue, options) {
			return ${isAdminFlow == true} ? '<a href="#" onclick="showSubLedgers(' + options.rowId + '); return false;">' + cellValue + '</a>'
				: '<a href="${ctx}/account/manageSocietyLedger.htm?ledgerLookupHeadId=' + options.rowId + '&accountDimentionType=' + dimension() + '">' + cellValue + '</a>';
		}}, {name: "nature", sortable: false},
		{name: "actions", sortable: false, hidden: ${pageMode == 'viewMode'}, formatter: function(cellValue, options) {
			return '<a href="#" onclick="loadLedgerHead(\'editLedgerHeadDetailsPage.htm?accountLedgerTypeHeadId=' + options.rowId + '\'); return false;">Edit</a>';
		}}],
	rowNum: 20, pager: "#ledgerHeadGridPager", viewrecords: true
});
$("#accountDimentionType").change(function() { $("#ledgerHeadDetail").empty(); $("#ledgerHeadGrid").trigger("reloadGrid", [{page: 1}]); });
$("#addLedgerHead").click(function() { loadLedgerHead("addLedgerHeadDetailsPage.htm?accountDimentionType=" + dimension()); });
</script>
<c:if test="${isAdminFlow}">
<button type="button" id="addSubLedger" disabled="disabled">New sub-ledger</button>
<table id="subLedgerGrid"></table><div id="subLedgerGridPager"></div>
<div id="subLedgerForm"></div>
<script>
var adminHeadId;
function loadSubLedgerForm(url) { $("#subLedgerForm").load("${ctx}/ajaxadmin/" + url); }
function loadSubLedgers() {
	$("#subLedgerForm").empty();
	$("#subLedgerGrid").jqGrid("setGridParam", {datatype: "json", page: 1, postData: {accountLedgerTypeHeadId: adminHeadId}}).trigger("reloadGrid");
}
function showSubLedgers(headId) { adminHeadId = headId; $("#addSubLedger").prop("disabled", false); loadSubLedgers(); }
$("#subLedgerGrid").jqGrid({
	url: "${ctx}/ajaxadmin/manageAdminSubLedgerGridDetails.htm", datatype: "local", mtype: "GET",
	colNames: ["Sub-ledger", "Status", ""],
	colModel: [{name: "ledgerTypeTitle", sortable: false}, {name: "status", sortable: false},
		{name: "actions", sortable: false, formatter: function(cellValue, options) {
			return '<a href="#" onclick="loadSubLedgerForm(\'editSubledgerDetailsPage.htm?accountLedgerSubTypeId=' + options.rowId + '\'); return false;">Edit</a>';
		}}],
	rowNum: 20, pager: "#subLedgerGridPager", viewrecords: true
});
$("#addSubLedger").click(function() { loadSubLedgerForm("editSubledgerDetailsPage.htm?assetsLookupId=" + adminHeadId); });
</script>
</c:if>
</body>
</html>

<h3 id="reports">Reports</h3>
<p><label>Year (April to March, by its end) <input type="number" id="fiscalYear" value="${sessionScope.SESSION_SELECTED_SOCIETY_CURRENT_FY}" /></label></p>
<h4>Monthly bill summary</h4>
<p><label>Bills <select id="billType"><option value="1">Regular</option><option value="2">Supplementary</option></select></label></p>
<table id="billSummaryGrid"></table>
<h4>Ledgers</h4>
<p><label><input type="checkbox" name="accountDimentionType" value="2" checked />Assets</label>
	<label><input type="checkbox" name="accountDimentionType" value="3" checked />Liabilities</label>
	<label><input type="checkbox" name="accountDimentionType" value="1" checked />Income and expenditure</label></p>
<table id="ledgerGrid"></table><div id="ledgerGridPager"></div>
<h4>I register</h4>
<table id="iRegisterGrid"></table><div id="iRegisterGridPager"></div>
<h4>Transactions</h4>
<table id="statementGrid"></table><div id="statementGridPager"></div>
<h4>Trial balance</h4>
<table id="trialBalanceGrid"></table><div id="trialBalanceGridPager"></div>
<h4>Outstanding dues</h4>
<p><label>As on (dd/mm/yyyy) <input type="text" id="asOnDate" /></label> <button id="showOutstanding">Show</button></p>
<div id="ledgerOutstanding"></div>
<script>
function filters() {
	return {periodYear: $("#fiscalYear").val(), fiscalYear: $("#fiscalYear").val(), billType: $("#billType").val(),
		accountDimentionType: $("input[name=accountDimentionType]:checked").map(function() { return this.value; }).get()};
}
function reportGrid(id, url, colNames) {
	$("#" + id).jqGrid({url: "${ctx}/ajaxreports/" + url + ".htm", postData: filters(), datatype: "json", mtype: "GET", colNames: colNames,
		colModel: colNames.map(function(name, i) { return {name: "c" + i, sortable: false}; }), rowNum: 50, pager: "#" + id + "Pager", viewrecords: true});
}
reportGrid("billSummaryGrid", "showSocietyMonthlySummaryBillsReportGrid", ["Month", "Bills", "Billed", "Interest", "Total", "Received", "Fields"]);
reportGrid("ledgerGrid", "getSocietyLedgerReportGrid", ["Group", "Ledger", "Opening", "Debit", "Credit", "Closing"]);
reportGrid("iRegisterGrid", "getSocietyMemberIRegisterFormGrid", ["Building", "Flat", "Area", "Members"]);
reportGrid("statementGrid", "getFinancialStatmentGridDetails", ["Date", "Entry", "Narration", "Amount"]);
reportGrid("trialBalanceGrid", "getSocietyTrailBalanceGridDetails", ["Ledger", "Debit", "Credit"]);
$("#fiscalYear, #billType, input[name=accountDimentionType]").change(function() {
	$("#billSummaryGrid, #ledgerGrid").jqGrid("setGridParam", {page: 1, postData: filters()}).trigger("reloadGrid");
});
$("#showOutstanding").click(function() {
	$.get("${ctx}/ajaxreports/getLedgerOutstandingReportAsOn.htm", {asOnDate: $("#asOnDate").val()}, function(html) { $("#ledgerOutstanding").html(html); });
});
</script>

<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>${voucherTitle}</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="pageMode" value="${sessionScope.sessionCommonModelMap.pageRandorMode}" />
<h2>${voucherTitle}</h2>
<c:if test="${pageMode != 'viewMode'}"><p><a href="${ctx}/account/create${voucher}Page.htm">New voucher</a></p></c:if>
<table id="voucherGrid"></table><div id="voucherGridPager"></div>
<button type="button" id="printSelected">Print selected</button>
<script>
$("#voucherGrid").jqGrid({
	url: "${ctx}/ajaxaccount/getSociety${voucher}Grid.htm", datatype: "json", mtype: "GET", multiselect: true,
	colNames: ["Number", "Date", "Ledger", "Amount", "Narration", ""],
	colModel: [{name: "voucherNumber", sortable: false}, {name: "voucherDate", sortable: false}, {name: "ledger", sortable: false},
		{name: "amount", sortable: false, align: "right"}, {name: "narration", sortable: false},
		{name: "actions", sortable: false, formatter: function(cellValue, options) {
			return '<a href="${ctx}/account/view${voucher}Page.htm?voucherId=' + options.rowId + '">View</a>'
				<c:if test="${pageMode != 'viewMode'}">+ ' <a href="${ctx}/account/edit${voucher}Page.htm?voucherId=' + options.rowId + '">Edit</a>'</c:if>;
		}}],
	rowNum: 10, pager: "#voucherGridPager", viewrecords: true
});
$("#printSelected").click(function() {
	var ids = $("#voucherGrid").jqGrid("getGridParam", "selarrrow");
	if (ids.length) window.open("${ctx}/account/print${voucher}Page.htm?voucherId=" + ids.join(","));
});
</script>
</body>
</html>

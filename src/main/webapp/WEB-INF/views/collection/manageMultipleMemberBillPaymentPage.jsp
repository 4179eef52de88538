<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Payments of several members</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Payments of several members</h2>
<p><a href="${ctx}/collection/createMultipleMemberBillPaymentPage.htm">New entry</a></p>
<p><label>Year (April to March, by its end) <input type="number" id="periodYear" value="${currentFiscalYear}" /></label></p>
<table id="paymentGrid"></table><div id="paymentGridPager"></div>
<script>
function paymentActions(cellValue, options) {
	return '<a href="${ctx}/collection/editMultipleMemberBillPaymentPage.htm?voucherId=' + options.rowId + '">Edit</a>';
}
$("#periodYear").change(function() {
	$("#paymentGrid").jqGrid("setGridParam", {page: 1, postData: {periodYear: this.value}}).trigger("reloadGrid");
});
$("#paymentGrid").jqGrid({
	url: "${ctx}/ajaxcollection/showPropertyBillPaymentDetailsGridByYear.htm", postData: {periodYear: $("#periodYear").val()}, datatype: "json", mtype: "GET",
	colNames: ["Date", "Mode", "Cheque no.", "Members", "Amount", ""],
	colModel: [{name: "paymentDate", sortable: false}, {name: "paymentModeName", sortable: false}, {name: "chequeNumber", sortable: false},
		{name: "members", sortable: false}, {name: "totalAmount", sortable: false}, {name: "actions", sortable: false, formatter: paymentActions}],
	rowNum: 50, pager: "#paymentGridPager", viewrecords: true
});
</script>
</body>
</html>

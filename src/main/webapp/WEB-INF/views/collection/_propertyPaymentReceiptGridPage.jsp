<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<h3>Receipts of <c:out value="${propertyBillBO.propertyBO.propertyName}" /></h3>
<p><label><input type="radio" name="receiptsOf" value="showPropertyBillPaymentDetailsGrid.htm?propertyBillId=${propertyBillBO.propertybillId}" checked="checked" />bill <c:out value="${propertyBillBO.billNumber}" /></label>
	<label><input type="radio" name="receiptsOf" value="viewPropertyAllPaymentReceiptGrid.htm?propertyId=${propertyBillBO.propertyBO.societyPropertyId}" />all bills</label></p>
<table id="receiptGrid"></table><div id="receiptGridPager"></div>
<form method="post" action="${ctx}/collection/printBillPaymentReceiptPage.htm" target="_blank" id="receiptPrintForm">
	<input type="hidden" name="paymentReceiptId" /><button type="submit">Print the selected receipts</button>
</form>
<script>
function receiptActions(cellValue, options) {
	return '<a href="${ctx}/collection/viewBillPaymentReceiptPage.htm?paymentReceiptId=' + options.rowId + '">Receipt</a> '
		+ '<a href="#" onclick="return loadPayment(\'editBillPaymentPage\', \'propertyBillPaymentId=' + cellValue + '\')">Edit</a>';
}
$("[name=receiptsOf]").change(function() {
	$("#receiptGrid").jqGrid("setGridParam", {url: "${ctx}/ajaxcollection/" + this.value, page: 1}).trigger("reloadGrid");
});
$("#receiptGrid").jqGrid({url: "${ctx}/ajaxcollection/" + $("[name=receiptsOf]:checked").val(), datatype: "json", mtype: "GET",
	colNames: ["Date", "Bill", "Mode", "Cheque no.", "Amount", "Status", ""],
	colModel: [{name: "paymentDate", sortable: false}, {name: "billNumber", sortable: false}, {name: "paymentModeName", sortable: false},
		{name: "chequeNumber", sortable: false}, {name: "amount", sortable: false}, {name: "status", sortable: false},
		{name: "actions", sortable: false, formatter: receiptActions}],
	rowNum: 20, pager: "#receiptGridPager", multiselect: true, viewrecords: true});
$("#receiptPrintForm").submit(function() {
	var ids = $("#receiptGrid").jqGrid("getGridParam", "selarrrow");
	if (!ids.length) { alert("Select receipts."); return false; }
	$(this).find("[name=paymentReceiptId]").val(ids.join(","));
});
</script>

<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html>
<head><title>Bill payments</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Bill payments</h2>
<p><label>Period <select id="period">
	<option value=""></option>
	<c:forEach var="billPeriod" items="${billGeneratedPeriodList}">
	<option value="<fmt:formatDate value="${billPeriod}" pattern="dd/MM/yyyy" />"><fmt:formatDate value="${billPeriod}" pattern="MMM yyyy" /></option>
	</c:forEach>
</select></label>
<label>Bill <select id="memberBillType"><option value="1">Regular</option><option value="2">Supplementary</option></select></label></p>
<table id="propertyBillGrid"></table><div id="propertyBillGridPager"></div>
<div id="billPayment"></div>
<script>
function loadPayment(page, query) {
	$("#billPayment").load("${ctx}/ajaxcollection/" + page + ".htm?" + query);
	return false;
}
function paymentSaved() {
	$("#billPayment").empty();
	$("#propertyBillGrid").trigger("reloadGrid");
}
function billActions(cellValue, options) {
	return '<a href="#" onclick="return loadPayment(\'billPaymentPage\', \'propertyBillId=' + options.rowId + '\')">Pay</a> '
		+ '<a href="#" onclick="return loadPayment(\'billPaymentReceiptGridFormPage\', \'propertyBillId=' + options.rowId + '\')">Payments</a>';
}
$("#period, #memberBillType").change(function() {
	if (!$("#period").val()) return;
	$("#propertyBillGrid").jqGrid("setGridParam", {datatype: "json", page: 1,
		postData: {period: $("#period").val(), memberBillType: $("#memberBillType").val()}}).trigger("reloadGrid");
});
$("#propertyBillGrid").jqGrid({
	url: "${ctx}/ajaxcollection/showPropertyBillDetailsGrid.htm", datatype: "local", mtype: "GET",
	colNames: ["Bill number", "Building", "Property", "Total", "Paid", "Principal due", "Interest due", "Due", ""],
	colModel: [{name: "billNumber", sortable: false}, {name: "buildingName", sortable: false}, {name: "propertyName", sortable: false},
		{name: "totalBillAmount", sortable: false}, {name: "paidAmount", sortable: false}, {name: "principalDue", sortable: false},
		{name: "interestDue", sortable: false}, {name: "dueAmount", sortable: false},
		{name: "actions", sortable: false, formatter: billActions}],
	rowNum: 50, pager: "#propertyBillGridPager", viewrecords: true
});
</script>
</body>
</html>

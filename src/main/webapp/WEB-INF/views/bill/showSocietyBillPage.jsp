<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html>
<head><title>Bills</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Bills</h2>
<p><label>Period <select id="period">
	<option value=""></option>
	<c:forEach var="billPeriod" items="${billGeneratedPeriodList}">
	<fmt:formatDate var="periodValue" value="${billPeriod}" pattern="dd/MM/yyyy" />
	<option value="${periodValue}" ${periodValue == param.period ? 'selected="selected"' : ''}><fmt:formatDate value="${billPeriod}" pattern="MMM yyyy" /></option>
	</c:forEach>
</select></label>
<label>Bill <select id="memberBillType"><option value="1">Regular</option>
	<option value="2" ${param.memberBillType == 2 ? 'selected="selected"' : ''}>Supplementary</option></select></label></p>
<form method="post" action="${ctx}/bill/printSocietyPropertyDetailBillPage.htm" target="_blank" id="printForm">
	<input type="hidden" name="voucherId" />
	<button type="submit">Print the selected bills</button>
</form>
<table id="propertyBillGrid"></table><div id="propertyBillGridPager"></div>
<script>
function propertyBillActions(cellValue, options) {
	return '<a href="${ctx}/bill/showSocietyPropertyDetailBillPage.htm?voucherId=' + options.rowId + '">View</a> '
		+ '<a href="${ctx}/bill/editSocietyPropertyDetailBillPage.htm?voucherId=' + options.rowId + '">Correct</a>';
}
$("#printForm").submit(function() {
	var ids = $("#propertyBillGrid").jqGrid("getGridParam", "selarrrow");
	if (!ids.length) { alert("Select bills."); return false; }
	$(this).find("[name=voucherId]").val(ids.join(","));
});
$("#period, #memberBillType").change(function() {
	if (!$("#period").val()) return;
	$("#propertyBillGrid").jqGrid("setGridParam", {datatype: "json", page: 1,
		postData: {period: $("#period").val(), memberBillType: $("#memberBillType").val()}}).trigger("reloadGrid");
});
$("#propertyBillGrid").jqGrid({
	url: "${ctx}/ajaxbill/showPropertyBillDetailsGrid.htm", datatype: "local", mtype: "GET",
	colNames: ["Bill number", "Building", "Property", "Amount", "Previous dues", "Interest", "Total", ""],
	colModel: [{name: "billNumber", sortable: false}, {name: "buildingName", sortable: false}, {name: "propertyName", sortable: false},
		{name: "billAmount", sortable: false}, {name: "previousDueAmount", sortable: false}, {name: "interestAmount", sortable: false},
		{name: "totalBillAmount", sortable: false}, {name: "actions", sortable: false, formatter: propertyBillActions}],
	rowNum: 50, pager: "#propertyBillGridPager", multiselect: true, viewrecords: true
});
$("#period").change();
</script>
</body>
</html>

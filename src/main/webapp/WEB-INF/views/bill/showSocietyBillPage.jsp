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
	<c:forEach var="billMonth" items="${periodList}">
	<fmt:formatDate var="periodValue" value="${billMonth}" pattern="dd/MM/yyyy" />
	<option value="${periodValue}" ${periodValue == param.period ? 'selected="selected"' : ''}><fmt:formatDate value="${billMonth}" pattern="MMM yyyy" /></option>
	</c:forEach>
</select></label></p>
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
$("#period").change(function() {
	$("#propertyBillGrid").jqGrid("setGridParam", {datatype: "json", page: 1, postData: {period: $(this).val()}}).trigger("reloadGrid");
});
$("#propertyBillGrid").jqGrid({
	url: "${ctx}/ajaxbill/showPropertyBillDetailsGrid.htm", datatype: "local", mtype: "GET",
	colNames: ["Bill number", "Property", "Amount", ""],
	colModel: [{name: "billNumber", sortable: false}, {name: "propertyName", sortable: false}, {name: "billAmount", sortable: false},
		{name: "actions", sortable: false, formatter: propertyBillActions}],
	rowNum: 50, pager: "#propertyBillGridPager", multiselect: true, viewrecords: true
});
if ($("#period").val()) $("#period").change();
</script>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Purchase orders</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Purchase orders</h2>
<p><a href="${ctx}/expense/createPurchaseOrderPage.htm">New purchase order</a></p>
<label>Year <select id="periodYear">
	<c:forEach var="year" items="${periodYearList}"><option value="${year}" ${year == currentYear ? 'selected' : ''}>${year}</option></c:forEach>
</select></label>
<table id="purchaseOrderGrid"></table><div id="purchaseOrderGridPager"></div>
<script>
function purchaseOrderGridUrl() {
	return "${ctx}/ajaxexpense/getSocietyPurchaseOrderGrid.htm?periodYear=" + $("#periodYear").val();
}
$("#purchaseOrderGrid").jqGrid({
	url: purchaseOrderGridUrl(), datatype: "json", mtype: "GET",
	colNames: ["Date", "Vendor", "Amount", ""],
	colModel: [{name: "date", sortable: false}, {name: "vendor", sortable: false}, {name: "amount", sortable: false},
		{name: "actions", sortable: false, formatter: function(cell, options) {
			return "<a href='${ctx}/expense/editPurchaseOrderPage.htm?purchaseOrderId=" + options.rowId + "'>Edit</a> "
				+ "<a href='${ctx}/expense/viewPurchaseOrderPage.htm?purchaseOrderId=" + options.rowId + "'>View</a>";
		}}],
	rowNum: 1000, pager: "#purchaseOrderGridPager", viewrecords: true
});
$("#periodYear").change(function() {
	$("#purchaseOrderGrid").jqGrid("setGridParam", {url: purchaseOrderGridUrl()}).trigger("reloadGrid");
});
</script>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>TDS rates</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>TDS rates</h2>
<table id="natureGrid"></table><div id="natureGridPager"></div>
<div id="ratePage"></div>
<script>
$("#natureGrid").jqGrid({
	url: "${ctx}/ajaxadmin/manageStatutoryAccountGridDetails.htm", datatype: "json", mtype: "GET",
	colNames: ["Section", "Nature of payment", ""],
	colModel: [{name: "section", sortable: false}, {name: "nature", sortable: false},
		{name: "actions", sortable: false, formatter: function(cell, options) {
			return "<a href='#' onclick='$(\"#ratePage\").load(\"${ctx}/ajaxadmin/modifyAccountStatutoryRatePage.htm?tdsNatureOfPaymentId=" + options.rowId + "\"); return false;'>Rates</a>";
		}}],
	rowNum: 20, pager: "#natureGridPager", viewrecords: true
});
</script>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Time-specific bill fields</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Time-specific bill fields</h2>
<p><a href="${ctx}/bill/createDynamicBillTemplateField.htm">New time-specific field</a></p>
<table id="dynamicTemplateFieldGrid"></table><div id="dynamicTemplateFieldGridPager"></div>
<script>
function dynamicTemplateFieldActions(cellValue, options) {
	return '<a href="${ctx}/bill/editDynamicBillTemplateField.htm?societyTemplateFiledId=' + options.rowId + '">Edit</a> '
		+ '<a href="${ctx}/bill/getIndividualDynamicBillFieldValueConfigurationPage.htm?societyTemplateFiledId=' + options.rowId + '">Amounts per property</a>';
}
$("#dynamicTemplateFieldGrid").jqGrid({
	url: "${ctx}/ajaxbill/showSocietyDynamicTemplateFieldGrid.htm", datatype: "json", mtype: "GET",
	colNames: ["Field", "Amount", "Bill", "Months", ""],
	colModel: [{name: "fieldName", sortable: false}, {name: "fieldValue", sortable: false},
		{name: "memberBillType", sortable: false, formatter: "select", editoptions: {value: "1:Regular;2:Supplementary"}},
		{name: "months", sortable: false}, {name: "actions", sortable: false, formatter: dynamicTemplateFieldActions}],
	rowNum: 20, pager: "#dynamicTemplateFieldGridPager", viewrecords: true
});
</script>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Bill template columns</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Bill template columns</h2>
<%@ include file="_billTemplateSelect.jspf" %>
<table id="billTemplateFieldGrid"></table><div id="billTemplateFieldGridPager"></div>
<p><a href="${ctx}/bill/saveBillTemplateField.htm">Go on to assign templates to properties</a></p>
<script>
var fieldEditOptions = {closeAfterAdd: true, closeAfterEdit: true, beforeInitData: function() { return !!$("#billTemplateSelect").val(); }, serializeEditData: function(data) {
	if (data.societyTemplateFiledId == "_empty") data.societyTemplateFiledId = "";
	data.billTemplateId = $("#billTemplateSelect").val();
	return data;
}};
$("#billTemplateSelect").change(function() {
	$("#billTemplateFieldGrid").jqGrid("setGridParam", {datatype: "json", postData: {billTemplateId: $(this).val()}}).trigger("reloadGrid");
});
$("#billTemplateFieldGrid").jqGrid({
	url: "${ctx}/ajaxbill/getBillFieldsdByTemplateId.htm", editurl: "${ctx}/ajaxbill/saveBillTemplateField.htm",
	datatype: "local", mtype: "GET", prmNames: {id: "societyTemplateFiledId"},
	colNames: ["Column", "Amount or rate", "Charged"],
	colModel: [{name: "fieldName", sortable: false, editable: true, editoptions: {dataInit: function(element) {
			$(element).autocomplete({source: function(request, response) {
				$.getJSON("${ctx}/ajaxbill/getAllBillTemplateFieldsByFieldName.htm", {name_startsWith: request.term},
					function(data) { response(data.templateFields); });
			}, open: function() { $(this).autocomplete("widget").css("z-index", 1000); }});
		}}},
		{name: "fieldValue", sortable: false, editable: true},
		{name: "fieldCalculationType", sortable: false, editable: true, edittype: "select", formatter: "select",
			editoptions: {value: "1:Per flat;2:Per sq. ft. of area"}}],
	rowNum: 50, pager: "#billTemplateFieldGridPager", viewrecords: true
}).jqGrid("navGrid", "#billTemplateFieldGridPager", {search: false, beforeRefresh: function() { return !!$("#billTemplateSelect").val(); }},
	fieldEditOptions, fieldEditOptions, {});
</script>
</body>
</html>

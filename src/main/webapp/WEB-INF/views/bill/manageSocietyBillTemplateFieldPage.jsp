<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Bill template columns</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Bill template columns</h2>
<%@ include file="_billTemplateSelect.jspf" %>
<form id="billTemplateFieldForm">
	<input type="hidden" name="billTemplateId" id="billTemplateId" />
	<table id="billTemplateFieldTable"><tr><th>Column</th><th>Amount</th></tr></table>
	<button type="button" id="addBillTemplateField" disabled="disabled">Add a column</button>
	<button type="submit" id="saveBillTemplateField" disabled="disabled">Save the columns</button>
</form>
<p><a href="${ctx}/bill/saveBillTemplateField.htm">Go on to assign templates to properties</a></p>
<script>
function addBillTemplateFieldRow(field) {
	field = field || {};
	var row = $('<tr><td><input type="hidden" name="societyTemplateFiledId" /><input type="text" name="fieldName" /></td>'
		+ '<td><input type="text" name="defaultValue" /></td></tr>');
	row.find("[name=societyTemplateFiledId]").val(field.societyTemplateFiledId);
	row.find("[name=fieldName]").val(field.fieldName).autocomplete({source: function(request, response) {
		$.getJSON("${ctx}/ajaxbill/getAllBillTemplateFieldsByFieldName.htm", {name_startsWith: request.term}, function(data) {
			response($.map(data.templateFields, function(f) { return f.fieldName; }));
		});
	}});
	row.find("[name=defaultValue]").val(field.defaultValue);
	$("#billTemplateFieldTable").append(row);
}
$("#billTemplateSelect").change(function() {
	var billTemplateId = $(this).val();
	$("#billTemplateId").val(billTemplateId);
	$("#billTemplateFieldTable tr:gt(0)").remove();
	$("#addBillTemplateField, #saveBillTemplateField").prop("disabled", !billTemplateId);
	if (!billTemplateId) return;
	$.getJSON("${ctx}/ajaxbill/getBillFieldsdByTemplateId.htm", {billTemplateId: billTemplateId}, function(data) {
		$.each(data.templateFields, function(i, field) { addBillTemplateFieldRow(field); });
	});
});
$("#addBillTemplateField").click(function() { addBillTemplateFieldRow(); });
$("#billTemplateFieldForm").submit(function(e) {
	e.preventDefault();
	$.post("${ctx}/ajaxbill/saveBillTemplateField.htm", $(this).serialize(), function() {
		$("#billTemplateSelect").change();
		alert("Saved.");
	}, "json");
});
</script>
</body>
</html>

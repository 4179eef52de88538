<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Field amount per property</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Amounts of <c:out value="${societyTemplateFieldBO.fieldName}" /> per property</h2>
<p>Choose property structures or buildings, show their properties and set each one's amount (blank: not charged).</p>
<p>By property structure:
<c:forEach var="propertyStructureTypeBO" items="${propertyStructureTypeBOList}">
	<label><input type="checkbox" name="propertyStructureTypeId" value="${propertyStructureTypeBO.propertyStructureTypeId}" /><c:out value="${propertyStructureTypeBO.propertyStructureTypeName}" /></label>
</c:forEach>
<button type="button" onclick="loadFieldValues('PropertyStructureIds', 'propertyStructureTypeId')">Show</button></p>
<p>By building:
<c:forEach var="societyBuildingBO" items="${societyBuildingBOList}">
	<label><input type="checkbox" name="buildingId" value="${societyBuildingBO.societyBuildingId}" /><c:out value="${societyBuildingBO.buildingName}" /></label>
</c:forEach>
<button type="button" onclick="loadFieldValues('BuildingIds', 'buildingId')">Show</button></p>
<form id="fieldValueForm">
	<input type="hidden" name="societyTemplateFieldId" value="${societyTemplateFieldBO.societyTemplateFiledId}" />
	<div id="fieldValues"></div>
	<button type="submit">Save</button>
</form>
<p><a href="${ctx}/bill/configureBillTemplateTimeSpecificField.htm">All time-specific fields</a></p>
<script>
function loadFieldValues(from, name) {
	var ids = $("input[name=" + name + "]:checked").map(function() { return this.value; }).get().join(",");
	$.get("${ctx}/ajaxbill/getIndividualDynamicBillFieldValueConfigurationFrom" + from + ".htm",
		{societyTemplateFieldId: "${societyTemplateFieldBO.societyTemplateFiledId}", ids: ids}, function(html) { $("#fieldValues").html(html); });
}
$("#fieldValueForm").submit(function(e) {
	e.preventDefault();
	$.post("${ctx}/ajaxbill/saveIndividualDynamicBillFieldValueConfigurationPage.htm", $(this).serialize(), function() { alert("Saved."); }, "json");
});
</script>
</body>
</html>

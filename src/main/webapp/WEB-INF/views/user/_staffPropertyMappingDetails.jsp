<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<form id="staffPropertyMappingForm">
	<input type="hidden" name="propertyStaffId" value="${propertyStaffBO.propertyStaffId}" />
	<input type="hidden" name="propertyId" />
	<label>Building <select id="staffMappingBuildingId">
		<c:forEach var="societyBuildingBO" items="${societyBuildingBOList}">
		<option value="${societyBuildingBO.societyBuildingId}"><c:out value="${societyBuildingBO.buildingName}" /></option>
		</c:forEach>
	</select></label>
	<label>Property <input type="text" id="staffMappingPropertyName" /></label>
	<button type="submit">Add</button>
	<button type="button" onclick="$('#staffPropertyMappingPopup').empty();">Close</button>
</form>
<script>
$("#staffMappingBuildingId").change(function() {
	$("#staffMappingPropertyName").val("");
	$("#staffPropertyMappingForm input[name=propertyId]").val("");
});
$("#staffMappingPropertyName").autocomplete({
	source: function(request, response) {
		$.getJSON("${ctx}/ajaxuser/getPropertyNameForStaffPropertyMappingFromBuildingId.htm",
			{buildingId: $("#staffMappingBuildingId").val(), name_startsWith: request.term}, function(data) {
			response($.map(data.templateFields, function(field) { return {label: field.propertyName, value: field.propertyName, id: field.propertyId}; }));
		});
	},
	minLength: 0,
	select: function(event, ui) { $("#staffPropertyMappingForm input[name=propertyId]").val(ui.item.id); }
}).focus(function() { $(this).autocomplete("search", $(this).val()); });
$("#staffPropertyMappingForm").submit(function(e) {
	e.preventDefault();
	if (!$("#staffPropertyMappingForm input[name=propertyId]").val()) return;
	$.post("${ctx}/ajaxuser/saveStaffPropertyMappingPage.htm", $(this).serialize(), function() {
		$("#staffPropertyMappingPopup").empty();
		$("#propertyStaffMappingGrid").trigger("reloadGrid");
	});
});
</script>

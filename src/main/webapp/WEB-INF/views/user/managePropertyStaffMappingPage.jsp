<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Staff properties</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Properties of ${propertyStaffBO.fullName}</h2>
<p><a href="${ctx}/user/managePropertyStaffPage.htm">All staff</a>
	| <a href="${ctx}/user/editViewpropertyStaffPage.htm?propertyStaffId=${propertyStaffBO.propertyStaffId}">Staff details</a></p>
<button type="button" id="addStaffPropertyMapping">Add a property</button>
<div id="staffPropertyMappingPopup"></div>
<table id="propertyStaffMappingGrid"></table><div id="propertyStaffMappingGridPager"></div>
<script>
function deletePropertyStaffMapping(propertyStaffMappingId) {
	if (!confirm("Remove this property?")) return;
	$.post("${ctx}/ajaxuser/deletePropertyStaffMapping.htm", {propertyStaffMappingId: propertyStaffMappingId}, function() {
		$("#propertyStaffMappingGrid").trigger("reloadGrid");
	});
}
$("#addStaffPropertyMapping").click(function() {
	$("#staffPropertyMappingPopup").load("${ctx}/ajaxuser/getStaffPropertyMappingPopupPage.htm", $.param({propertyStaffId: ${propertyStaffBO.propertyStaffId}}));
});
$("#propertyStaffMappingGrid").jqGrid({
	url: "${ctx}/ajaxuser/getPropertyStaffMappingDetailsGrid.htm", postData: {propertyStaffId: ${propertyStaffBO.propertyStaffId}},
	datatype: "json", mtype: "GET",
	colNames: ["Building", "Property", ""],
	colModel: [{name: "buildingName", sortable: false}, {name: "propertyName", sortable: false},
		{name: "actions", sortable: false, formatter: function(cellValue, options) {
			return '<a href="#" onclick="deletePropertyStaffMapping(' + options.rowId + '); return false;">Remove</a>';
		}}],
	rowNum: 10, pager: "#propertyStaffMappingGridPager", viewrecords: true
});
</script>
</body>
</html>

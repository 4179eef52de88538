<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Property staff</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Property staff</h2>
<p><a href="${ctx}/user/createPropertyStaffPage.htm">New staff member</a></p>
<table id="propertyStaffGrid"></table><div id="propertyStaffGridPager"></div>
<script>
function propertyStaffActions(cellValue, options) {
	return '<a href="${ctx}/user/editViewpropertyStaffPage.htm?propertyStaffId=' + options.rowId + '">Edit</a> '
		+ '<a href="${ctx}/user/propertyStaffMappingDetail.htm?propertyStaffId=' + options.rowId + '">Properties</a> '
		+ '<a href="#" onclick="deletePropertyStaff(' + options.rowId + '); return false;">Delete</a>';
}
function deletePropertyStaff(propertyStaffId) {
	if (!confirm("Delete this staff member?")) return;
	$.post("${ctx}/ajaxuser/deletePropertyStaffDetails.htm", {propertyStaffId: propertyStaffId}, function() {
		$("#propertyStaffGrid").trigger("reloadGrid");
	});
}
$("#propertyStaffGrid").jqGrid({
	url: "${ctx}/ajaxuser/getPropertyStaffDetailsGrid.htm", datatype: "json", mtype: "GET",
	colNames: ["Name", "Category", "Mobile number", "Properties", ""],
	colModel: [{name: "fullName"}, {name: "propertyStaffCategoryBO", sortable: false}, {name: "mobileNumber"},
		{name: "propertyCount", sortable: false}, {name: "actions", sortable: false, formatter: propertyStaffActions}],
	rowNum: 10, pager: "#propertyStaffGridPager", sortname: "fullName", viewrecords: true
});
</script>
</body>
</html>

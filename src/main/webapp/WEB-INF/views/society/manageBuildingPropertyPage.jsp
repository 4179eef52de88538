<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Properties</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="pageMode" value="${sessionScope.sessionCommonModelMap.pageRandorMode}" />
<h2>${pageMode == 'createMode' ? 'New society (step 3 of 4): levels and properties' : 'Levels and properties'}</h2>
<p><label>Building <select id="buildingSelect">
	<option value=""></option>
	<c:forEach var="societyBuildingBO" items="${societyBuildingBOList}">
	<option value="${societyBuildingBO.societyBuildingId}"><c:out value="${societyBuildingBO.buildingName}" /></option>
	</c:forEach>
</select></label></p>
<ul id="buildingLevelList"></ul>
<c:if test="${pageMode != 'viewMode'}"><button type="button" id="addBuildingLevel" disabled="disabled">Add a level</button></c:if>
<h3 id="buildingLevelTitle"></h3>
<c:if test="${pageMode != 'viewMode'}"><button type="button" id="addBuildingLevelProperty" disabled="disabled">New property</button></c:if>
<table id="buildingLevelPropertyGrid"></table><div id="buildingLevelPropertyGridPager"></div>
<div id="propertyDetail"></div>
<form method="post" action="${ctx}/society/saveBuildingPropertyPage.htm">
	<button type="submit">${pageMode == 'createMode' ? 'Go on to the panel' : 'Done'}</button>
</form>
<script>
var canEdit = ${pageMode != 'viewMode'};
var selectedBuildingLevelId = null;
var selectedBuildingLevelDisplayName = "";

function loadBuildingLevels() {
	var buildingNameId = $("#buildingSelect").val();
	var buildingName = $("#buildingSelect option:selected").text();
	$("#buildingLevelList").empty();
	$("#addBuildingLevel").prop("disabled", !buildingNameId);
	if (!buildingNameId) return;
	$.getJSON("${ctx}/ajaxsociety/getAllBuildingLevels.htm", {buildingNameId: buildingNameId}, function(data) {
		$.each(data.buildingLevelList, function(i, level) {
			var displayName = buildingName + ", level " + level.buildingLevelNumber;
			var item = $("<li>").append($('<a href="#">').text("Level " + level.buildingLevelNumber).click(function(e) {
				e.preventDefault();
				selectBuildingLevel(level.buildingLevelId, displayName);
			}));
			if (canEdit) {
				item.append(" ").append($('<a href="#">').text("Delete").click(function(e) {
					e.preventDefault();
					deleteBuildingLevel(level.buildingLevelId);
				}));
			}
			$("#buildingLevelList").append(item);
		});
	});
}
function selectBuildingLevel(buildingLevelId, displayName) {
	selectedBuildingLevelId = buildingLevelId;
	selectedBuildingLevelDisplayName = displayName;
	$("#buildingLevelTitle").text(displayName);
	$("#addBuildingLevelProperty").prop("disabled", false);
	$("#propertyDetail").empty();
	$("#buildingLevelPropertyGrid").jqGrid("setGridParam", {datatype: "json", page: 1, postData: {buildingLevelId: buildingLevelId}}).trigger("reloadGrid");
}
function deleteBuildingLevel(buildingLevelId) {
	if (!confirm("Delete this level?")) return;
	$.post("${ctx}/ajaxsociety/deleteLevelForBuilding.htm", {buildingLevelId: buildingLevelId}, function(result) {
		if (!result.success) { alert(result.message); return; }
		if (buildingLevelId == selectedBuildingLevelId) {
			selectedBuildingLevelId = null;
			$("#buildingLevelTitle").text("");
			$("#addBuildingLevelProperty").prop("disabled", true);
			$("#buildingLevelPropertyGrid").jqGrid("clearGridData");
		}
		loadBuildingLevels();
	}, "json");
}
function reloadPropertyGrid() {
	$("#buildingLevelPropertyGrid").trigger("reloadGrid");
}
function showPropertyDetail(page, buildingLevelPropertyId) {
	var data = {buildingLevelDisplayName: selectedBuildingLevelDisplayName};
	if (buildingLevelPropertyId) data.buildingLevelPropertyId = buildingLevelPropertyId;
	$.get("${ctx}/ajaxsociety/" + page + ".htm", data, function(html) { $("#propertyDetail").html(html); });
}
function deleteBuildingLevelProperty(buildingLevelPropertyId) {
	if (!confirm("Delete this property?")) return;
	$.post("${ctx}/ajaxsociety/deleteBuildingLevelProperties.htm", {buildingLevelPropertyId: buildingLevelPropertyId}, function(result) {
		if (!result.success) { alert(result.message); return; }
		$("#propertyDetail").empty();
		reloadPropertyGrid();
	}, "json");
}
function propertyActions(cellValue, options) {
	var id = options.rowId;
	var link = function(page, label) { return '<a href="#" onclick="showPropertyDetail(\'' + page + '\', ' + id + '); return false;">' + label + '</a> '; };
	var html = link("viewBuildingLevelPropertiesPage", "View");
	if (canEdit) {
		html += link("editBuildingLevelPropertiesPage", "Edit")
			+ '<a href="#" onclick="deleteBuildingLevelProperty(' + id + '); return false;">Delete</a> ';
	}
	return html + link("getAssignMemberToPropertyPage", "Members") + link("getVehicalToPropertyPage", "Vehicles")
		+ link("getIRegisterDetailsPage", "I-register") + link("getSharesHeldDetailsPage", "Shares held")
		+ link("getSharesTransferredDetails", "Share transfer");
}

$("#buildingSelect").change(loadBuildingLevels);
$("#addBuildingLevel").click(function() {
	$.post("${ctx}/ajaxsociety/createNewLevelForBuilding.htm", {buildingNameId: $("#buildingSelect").val()}, loadBuildingLevels);
});
$("#addBuildingLevelProperty").click(function() { showPropertyDetail("createBuildingLevelPropertiesPage"); });
$("#buildingLevelPropertyGrid").jqGrid({
	url: "${ctx}/ajaxsociety/getBuildingLevelPropertiesGrid.htm", datatype: "local", mtype: "GET",
	colNames: ["Property", "Type", "Structure", "Area", "Area unit", "Ownership", ""],
	colModel: [{name: "propertyName", sortable: false}, {name: "propertyTypeName", sortable: false},
		{name: "propertyStructureTypeName", sortable: false}, {name: "propertyArea", sortable: false},
		{name: "propertyAreaUOMName", sortable: false}, {name: "propertyOwnershipTypeName", sortable: false},
		{name: "actions", sortable: false, width: 450, formatter: propertyActions}],
	rowNum: 20, pager: "#buildingLevelPropertyGridPager", viewrecords: true
});
</script>
</body>
</html>

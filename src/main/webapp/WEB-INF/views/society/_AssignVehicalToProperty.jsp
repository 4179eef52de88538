<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:set var="canEdit" value="${sessionScope.sessionCommonModelMap.pageRandorMode != 'viewMode'}" />
<h3>Vehicles of <c:out value="${societyPropertyBO.propertyName}" /></h3>
<table id="propertyVehicalGrid"></table><div id="propertyVehicalGridPager"></div>
<c:if test="${canEdit}">
<form id="addVehicalToPropertyForm">
	<input type="hidden" name="buildingLevelPropertyId" value="${societyPropertyBO.societyPropertyId}" />
	<label>Type <select name="policyMasterId">
		<c:forEach var="vehicalTypeBO" items="${vehicalTypeBOList}">
		<option value="${vehicalTypeBO.policyMasterId}"><c:out value="${vehicalTypeBO.policyName}" /></option>
		</c:forEach>
	</select></label>
	<label>Number <input type="text" name="vehicalNumber" required="required" /></label>
	<button type="submit">Add</button>
</form>
</c:if>
<button type="button" onclick="$('#propertyDetail').empty();">Close</button>
<script>
function removePropertyVehical(propertVehicalId) {
	if (!confirm("Remove this vehicle?")) return;
	$.post("${ctx}/ajaxsociety/removeVehicalToPropery.htm", {propertVehicalId: propertVehicalId}, function() {
		$("#propertyVehicalGrid").trigger("reloadGrid");
	});
}
$("#addVehicalToPropertyForm").submit(function(e) {
	e.preventDefault();
	$.post("${ctx}/ajaxsociety/addVehicalToPropery.htm", $(this).serialize(), function() {
		$("#addVehicalToPropertyForm input[name=vehicalNumber]").val("");
		$("#propertyVehicalGrid").trigger("reloadGrid");
	});
});
$("#propertyVehicalGrid").jqGrid({
	url: "${ctx}/ajaxsociety/getPropertyBasedVehicalGrid.htm", postData: {buildingLevelPropertyId: ${societyPropertyBO.societyPropertyId}},
	datatype: "json", mtype: "GET",
	colNames: ["Type", "Number", ""],
	colModel: [{name: "policyName", sortable: false}, {name: "vehicalNumber", sortable: false},
		{name: "actions", sortable: false, hidden: ${not canEdit}, formatter: function(cellValue, options) {
			return '<a href="#" onclick="removePropertyVehical(' + options.rowId + '); return false;">Remove</a>';
		}}],
	rowNum: 10, pager: "#propertyVehicalGridPager", viewrecords: true
});
</script>

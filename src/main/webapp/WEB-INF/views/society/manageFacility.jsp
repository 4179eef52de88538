<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Facilities</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="pageMode" value="${sessionScope.sessionCommonModelMap.pageRandorMode}" />
<h2>Facilities</h2>
<c:if test="${pageMode != 'viewMode'}"><p><a href="${ctx}/society/createFacilityDetailsPage.htm">New facility</a></p></c:if>
<table id="societyFacilityGrid"></table><div id="societyFacilityGridPager"></div>
<script>
$("#societyFacilityGrid").jqGrid({
	url: "${ctx}/ajaxsociety/getSocietyFacilityGrid.htm", datatype: "json", mtype: "GET",
	colNames: ["Facility", ""],
	colModel: [{name: "facilityName", sortable: false},
		{name: "actions", sortable: false, hidden: ${pageMode == 'viewMode'}, formatter: function(cellValue, options) {
			return '<a href="${ctx}/society/editFacilityDetailsPage.htm?facilityId=' + options.rowId + '">Edit</a>';
		}}],
	rowNum: 10, pager: "#societyFacilityGridPager", viewrecords: true
});
</script>
</body>
</html>

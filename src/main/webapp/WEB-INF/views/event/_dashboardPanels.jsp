<h3>Meetings and festivals</h3><div id="eventDashboard"></div>
<h3>Waiting for my answer</h3><div id="approvalDashboard"></div>
<h3>Coming festivals of my properties</h3>
<table id="festivalDashboardGrid"></table><div id="festivalDashboardGridPager"></div>
<div id="festivalEnrollment"></div>
<h3>Notices</h3><div id="noticeDashboard"></div>
<h3>Polls</h3><div id="pollDashboard"></div>
<script>
function eventDashboardLoad() {
	$("#eventDashboard").load("${ctx}/ajaxevent/getDashboardEventGrid.htm");
	$("#approvalDashboard").load("${ctx}/ajaxevent/getDashboardApprovalGrid.htm");
	$("#noticeDashboard").load("${ctx}/ajaxevent/getDashboardSocietyNoticeGrid.htm");
	$("#pollDashboard").load("${ctx}/ajaxevent/getDashboardSocietyPollGrid.htm");
}
function eventAnswer(url, data, userActionTypeId, userComment) {
	$.post("${ctx}" + url, data + "&userActionTypeId=" + userActionTypeId + "&userComment=" + encodeURIComponent(userComment || ""), eventDashboardLoad);
}
function festivalEnrollment(query) {
	$("#festivalEnrollment").load("${ctx}/ajaxevent/getFestivalEnrollmentPage.htm?" + query);
}
eventDashboardLoad();
$("#festivalDashboardGrid").jqGrid({
	url: "${ctx}/ajaxevent/getDashboardSocietyPropertyUserFestivalGrid.htm", datatype: "json", mtype: "GET",
	colNames: ["Society", "Festival", "From", "To", "Venue", "Status", ""],
	colModel: [{name: "society", sortable: false}, {name: "festivalName", sortable: false}, {name: "festivalStartDate", sortable: false},
		{name: "festivalEndDate", sortable: false}, {name: "venue", sortable: false}, {name: "festivalStatus", hidden: true},
		{name: "actions", sortable: false, formatter: function(cellValue, options) {
			return '<a href="#" onclick="festivalEnrollment(\'festivalId=' + options.rowId + '\'); return false;">Enrol</a>';
		}}],
	rowNum: 10, pager: "#festivalDashboardGridPager", viewrecords: true
});
</script>

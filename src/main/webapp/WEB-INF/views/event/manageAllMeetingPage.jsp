<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Meetings</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Meetings</h2>
<p><a href="${ctx}/event/scheduleNewMeetingPage.htm">Schedule a meeting</a></p>
<%@ include file="_grid.jsp" %>
<script>
eventGrid("/ajaxevent/getSocietyMeetingGrid.htm", ["Title", "Type", "Date", "Time", "Venue", "Accepted", ""],
	[{name: "meetingTitle", sortable: false}, {name: "meetingTypeBO", sortable: false}, {name: "meetingDate", sortable: false},
	{name: "meetingTime", sortable: false}, {name: "meetingVenue", sortable: false}, {name: "accepted", sortable: false},
	{name: "actions", sortable: false, formatter: function(cellValue, options) {
		var id = "?societyMeetingId=" + options.rowId;
		return eventLink("/event/editMeetingPage.htm" + id, "Edit") + eventLink("/event/viewMeetingPage.htm" + id, "View")
			+ eventLink("/event/manageMeetingNoticeAgendaPage.htm" + id, "Notice") + eventLink("/event/manageMeetingMinutesPage.htm" + id, "Minutes");
	}}]);
</script>
<form method="get" action="${ctx}/event/meetingAgendaNoticeAndMinutesDetailsPdfByDateRange.htm">
	Notices and minutes as a Word file, <label>from <input name="fromDate" placeholder="dd/mm/yyyy" required="required" /></label>
	<label>to <input name="toDate" placeholder="dd/mm/yyyy" required="required" /></label> <button type="submit">Download</button>
</form>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Festivals</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Festivals</h2>
<p><a href="${ctx}/event/newFestivalCelebrationFormPage.htm">Plan a festival</a></p>
<%@ include file="_grid.jsp" %>
<script>
eventGrid("/ajaxevent/getSocietyFestivalGrid.htm", ["Society", "Festival", "From", "To", "Venue", "Status", ""],
	[{name: "society", sortable: false}, {name: "festivalName", sortable: false}, {name: "festivalStartDate", sortable: false},
	{name: "festivalEndDate", sortable: false}, {name: "venue", sortable: false},
	{name: "festivalStatus", sortable: false, formatter: eventStatus(["", "New", "Published", "Sent for approval"])},
	{name: "actions", sortable: false, formatter: function(cellValue, options, row) {
		var id = options.rowId;
		return eventLink("/event/editFestivalCelebrationFormPage.htm?festivalId=" + id, "Edit")
			+ eventLink("/event/viewFestivalCelebrationFormPage.htm?festivalId=" + id, "View")
			+ (row[5] == 1 ? eventAction("/ajaxevent/sendForApprovalSocietyFestivalDetails.htm", "societyFestivalId=" + id, "Send for approval") : "")
			+ (row[5] == 2 ? "" : eventAction("/ajaxevent/publishSocietyFestivalDetailsToMembers.htm", "societyFestivalId=" + id, "Publish"));
	}}]);
</script>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Complaints</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Complaints</h2>
<p><a href="${ctx}/event/complaintsDetailsPage.htm">New complaint</a></p>
<%@ include file="_grid.jsp" %>
<script>
eventGrid("/ajaxevent/getComplaintsGrid.htm", ["Subject", "Raised by", "Date", "Status", ""],
	[{name: "complaintSubject", sortable: false}, {name: "userBO", sortable: false}, {name: "complaintDate", sortable: false},
	{name: "complaintStatus", sortable: false, formatter: eventStatus(["", "Open", "Replied", "Closed"])},
	{name: "actions", sortable: false, formatter: function(cellValue, options) {
		return eventLink("/event/openComplaintsDetailsPage.htm?complaintId=" + options.rowId, "Open");
	}}]);
</script>
</body>
</html>

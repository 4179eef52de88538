<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Property bookings</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Property bookings</h2>
<p><a href="${ctx}/event/bookPropertyPage.htm">Book a property</a></p>
<%@ include file="_grid.jsp" %>
<script>
eventGrid("/ajaxevent/getSocietyPropertyEventsGrid.htm", ["Event", "Property", "Facility", "From", "To", "Booked by", "Status", ""],
	[{name: "eventName", sortable: false}, {name: "property", sortable: false}, {name: "facility", sortable: false},
	{name: "bookingFromDate", sortable: false}, {name: "bookingToDate", sortable: false}, {name: "userBO", sortable: false},
	{name: "bookingStatus", sortable: false, formatter: eventStatus(bookingStatusLabels)},
	{name: "actions", sortable: false, formatter: function(cellValue, options, row) {
		return eventLink("/event/viewBookPropertyPage.htm?societyBookProperyId=" + options.rowId, "View")
			+ (row[6] > 2 ? "" : eventAction("/ajaxevent/cancelBookPropertyEvent.htm", "bookPropertyId=" + options.rowId, "Cancel"));
	}}]);
</script>
</body>
</html>

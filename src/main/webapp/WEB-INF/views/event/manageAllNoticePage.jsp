<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Notices</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Notices</h2>
<p><a href="${ctx}/event/createNoticeFormPage.htm">New notice</a></p>
<%@ include file="_grid.jsp" %>
<script>
eventGrid("/ajaxevent/getSocietyNoticeGrid.htm", ["Title", "From", "To", ""],
	[{name: "noticeTitle"}, {name: "noticeStartDate"}, {name: "noticeEndDate"},
	{name: "actions", sortable: false, formatter: function(cellValue, options) {
		return eventLink("/event/editNoticeFormPage.htm?noticeId=" + options.rowId, "Edit")
			+ eventLink("/event/viewNoticeFormPage.htm?noticeId=" + options.rowId, "View");
	}}]);
</script>
</body>
</html>

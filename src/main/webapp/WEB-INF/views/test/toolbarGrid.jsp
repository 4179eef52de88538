<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Users grid</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Users</h2>
<table id="userGrid"></table><div id="userGridPager"></div>
<h3>Send an SMS</h3>
<form method="post" action="${ctx}/test/sendSmsMessage.htm">
	<label>Number <input type="text" name="number" /></label>
	<label>Message <input type="text" name="message" /></label>
	<button type="submit">Send</button>
</form>
<script>
$("#userGrid").jqGrid({
	url: "${ctx}/test/testUsergrid.htm", datatype: "json", mtype: "GET", toolbar: [true, "top"],
	colNames: ["Id", "Name", "Display name"],
	colModel: [{name: "userId"}, {name: "fullName"}, {name: "displayName", sortable: false}],
	rowNum: 10, pager: "#userGridPager", viewrecords: true
});
$("#t_userGrid").text("All users");
</script>
</body>
</html>

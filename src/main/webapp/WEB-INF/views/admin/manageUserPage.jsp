<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Users</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Users</h2>
<table id="userGrid"></table><div id="userGridPager"></div>
<script>
$("#userGrid").jqGrid({
	url: "${ctx}/ajaxadmin/manageUsersGridDetails.htm", datatype: "json", mtype: "GET",
	colNames: ["Name", "Mobile", "E-mail", ""],
	colModel: [{name: "fullName"}, {name: "mobileNumber"}, {name: "emailId"},
		{name: "actions", sortable: false, search: false, formatter: function(cell, options) {
			return "<a href='${ctx}/admin/editUserDetailsPage.htm?isAdminEdit=true&userId=" + options.rowId + "'>Edit</a>";
		}}],
	rowNum: 20, sortname: "fullName", pager: "#userGridPager", viewrecords: true
});
$("#userGrid").jqGrid("filterToolbar", {searchOnEnter: true});
</script>
</body>
</html>

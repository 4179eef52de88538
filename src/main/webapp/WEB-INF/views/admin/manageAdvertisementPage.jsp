<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Advertisements and sponsors</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Advertisements and sponsors</h2>
<p><a href="${ctx}/admin/createAdvertisementDetailsPage.htm">New advertisement</a></p>
<table id="advertisementGrid"></table><div id="advertisementGridPager"></div>
<script>
function deleteAdvertisement(id) {
	$.post("${ctx}/ajaxadmin/deleteAdvertiseDetailsBO.htm", {advertiseDetailsId: id}, function() { $("#advertisementGrid").trigger("reloadGrid"); });
}
$("#advertisementGrid").jqGrid({
	url: "${ctx}/ajaxadmin/manageAdvertisementGridDetails.htm", datatype: "json", mtype: "GET",
	colNames: ["Provider", "Title", "Type", "Status", ""],
	colModel: [{name: "provider", sortable: false}, {name: "title", sortable: false}, {name: "type", sortable: false}, {name: "status", sortable: false},
		{name: "actions", sortable: false, formatter: function(cell, options) {
			return "<a href='${ctx}/admin/editAdvertisementDetailsPage.htm?advertiseDetailsId=" + options.rowId + "'>Edit</a> "
				+ "<a href='#' onclick='deleteAdvertisement(" + options.rowId + "); return false;'>Delete</a>";
		}}],
	rowNum: 20, pager: "#advertisementGridPager", viewrecords: true
});
</script>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Dashboard</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Dashboard</h2>
<div id="advertisement"></div>
<p>Page mode: ${sessionScope.sessionCommonModelMap.pageRandorMode}</p>

<h3>My societies</h3>
<form id="societySearchForm">
	<input type="text" name="societyName" /> <button type="submit">Search</button>
</form>
<div id="userSocietyList"></div>

<h3>My properties</h3>
<table id="userPropertyGrid"></table><div id="userPropertyGridPager"></div>

<h3>Purchase orders awaiting my approval</h3>
<table id="purchaseOrderApprovalGrid"></table>

<h3>Local services</h3>
<div id="market"></div>
<%@ include file="/WEB-INF/views/event/_dashboardPanels.jsp" %>

<h3>Change password</h3>
<form id="resetPasswordForm">
	<label>Old password <input type="password" name="oldPassword" /></label>
	<label>New password <input type="password" name="newPassword" /></label>
	<button type="submit">Change</button>
	<span id="resetPasswordMessage"></span>
</form>
<script>
$("#advertisement").load("${ctx}/ajaxadvertise/getAdvertisement.htm?pageName=Dashboard");
$("#market").load("${ctx}/ajaxmarket/loadCategory.mhtm");
$("#userSocietyList").load("${ctx}/ajaxsociety/loadUserSociety.htm");
$("#societySearchForm").submit(function(e) {
	e.preventDefault();
	$("#userSocietyList").load("${ctx}/ajaxsociety/searchSocietyListFromName.htm", $(this).serialize());
});
$("#userPropertyGrid").jqGrid({
	url: "${ctx}/ajaxsociety/getDashboardUserSocietyPropertyGrid.htm", datatype: "json", mtype: "GET",
	colNames: ["Society", "Building", "Property"],
	colModel: [{name: "society", sortable: false}, {name: "building", sortable: false}, {name: "property", sortable: false}],
	rowNum: 10, pager: "#userPropertyGridPager", viewrecords: true
});
$("#purchaseOrderApprovalGrid").jqGrid({
	url: "${ctx}/ajaxexpense/getDashboardSocietyPurchaseOrderApprovalGrid.htm", datatype: "json", mtype: "GET",
	colNames: ["Society", "Date", "Vendor", "Amount"],
	colModel: [{name: "society", sortable: false, formatter: function(cell, options) {
		return "<a href='${ctx}/expense/viewPurchaseOrderPage.htm?isRequestFromDashboard=true&approvalId=" + options.rowId + "'>" + cell + "</a>";
	}}, {name: "date", sortable: false}, {name: "vendor", sortable: false}, {name: "amount", sortable: false}], rowNum: 1000
});
$("#resetPasswordForm").submit(function(e) {
	e.preventDefault();
	$.post("${ctx}/ajaxuser/resetPassword.htm", $(this).serialize(), function(data) {
		$("#resetPasswordMessage").text(data.message);
	}, "json");
});
</script>
</body>
</html>

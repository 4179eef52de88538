<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<script src="${ctx}/webjars/jquery/3.7.1/jquery.min.js"></script>
<link rel="stylesheet" href="${ctx}/webjars/jquery-ui/1.13.2/jquery-ui.min.css" />
<script src="${ctx}/webjars/jquery-ui/1.13.2/jquery-ui.min.js"></script>
<link rel="stylesheet" href="${ctx}/webjars/jqgrid/4.7.0/css/ui.jqgrid.css" />
<script src="${ctx}/webjars/jqgrid/4.7.0/js/i18n/grid.locale-en.js"></script>
<script src="${ctx}/webjars/jqgrid/4.7.0/js/minified/jquery.jqGrid.min.js"></script>
<c:if test="${not empty sessionScope.userSessionBO}">
<div id="header">
	<c:if test="${not empty sessionScope.SESSION_CURRENT_SOCIETY_IMG}"><img src="${ctx}/uploads/${sessionScope.SESSION_CURRENT_SOCIETY_IMG}" alt="" height="40" /></c:if>
	<b>${sessionScope.userSessionBO.fullName}</b>
	<c:if test="${not empty sessionScope.SESSION_SELECTED_SOCIETY_NAME}"> | Society: <b>${sessionScope.SESSION_SELECTED_SOCIETY_NAME}</b></c:if>
	| <a href="${ctx}/common/myDashboard.htm">Dashboard</a>
	| <a href="${ctx}/user/editUserDetails.htm">My profile</a>
	| <a href="${ctx}/user/manageMyTeam.htm">My team</a>
	| <a href="${ctx}/society/createNewSociety.htm">New society</a>
	| <a href="${ctx}/admin/adminConfiguration.htm">Admin</a>
	<c:if test="${not empty sessionScope.SESSION_SELECTED_SOCIETY_ID}">
	<br />Society: <a href="${ctx}/society/manageSocietyDashboard.htm">Admin</a>
	| <a href="${ctx}/society/manageAllBuilding.htm">Buildings</a>
	| <a href="${ctx}/society/manageFacility.htm">Facilities</a>
	| <a href="${ctx}/user/managePropertyStaffPage.htm">Staff</a>
	| <a href="${ctx}/expense/managePurchaseOrderPage.htm">Purchase orders</a>
	| <a href="${ctx}/importexport/manageImportPage.htm">Import</a>
	<br />Bills: <a href="${ctx}/bill/manageBillDashboard.htm">Dashboard</a>
	| <a href="${ctx}/bill/manageAllBillTemplates.htm">Templates</a>
	| <a href="${ctx}/bill/manageAllSupplementaryBillTemplates.htm">Supplementary templates</a>
	| <a href="${ctx}/bill/managePolicyPage.htm">Policies</a>
	| <a href="${ctx}/bill/generateSocietyBillPage.htm">Generate</a>
	| <a href="${ctx}/bill/showSocietyBillPage.htm">Browse</a>
	<br />Collections: <a href="${ctx}/collection/manageBillPaymentPage.htm">Bill payments</a>
	| <a href="${ctx}/collection/manageMultipleMemberBillPaymentPage.htm">Several members' payments</a>
	| <a href="${ctx}/collection/manageBillPaymentClearancePage.htm">Bank clearance</a>
	| <a href="${ctx}/collection/manageChequeReturnPage.htm">Returned cheques</a>
	<br />Accounts: <a href="${ctx}/account/manageAccount.htm">Dashboard</a>
	| <a href="${ctx}/account/manageLedgerPage.htm">Ledgers</a>
	| <a href="${ctx}/account/manageReceiptEntryPage.htm">Vouchers</a>
	| <a href="${ctx}/account/viewBalanceSheetPage.htm">Balance sheet</a>
	| <a href="${ctx}/account/manageAccountSettingPage.htm">Settings</a>
	| <a href="${ctx}/account/manageAccount.htm#reports">Reports</a>
	<br />Events: <a href="${ctx}/event/manageEventDashboard.htm">Dashboard</a>
	| <a href="${ctx}/event/manageAllComplaints.htm">Complaints</a>
	| <a href="${ctx}/event/manageAllBookPropertyEvent.htm">Bookings</a>
	| <a href="${ctx}/event/manageAllMeetingPage.htm">Meetings</a>
	| <a href="${ctx}/event/manageAllFestivalPage.htm">Festivals</a>
	| <a href="${ctx}/event/manageAllNoticePage.htm">Notices</a>
	| <a href="${ctx}/event/pollDetails.htm">Polls</a>
	| <a href="${ctx}/event/manageSecretBallot.htm">Ballots</a>
	| <a href="${ctx}/event/broadCastMessagePage.htm">Broadcast</a>
	</c:if>
	| <a href="${ctx}/user/logoutUser.htm">Log out</a>
</div>
<div id="breadCrumb">
	<c:forEach var="i" begin="1" end="${empty sessionScope.BREAD_CRUMB_CURRENT_COUNT ? 0 : sessionScope.BREAD_CRUMB_CURRENT_COUNT}">
		<c:set var="crumb" value="${sessionScope['BREAD_CRUMB_INDEX_'.concat(i)]}" />
		<c:if test="${i > sessionScope.BREAD_CRUMB_CURRENT_COUNT - 5}">
			&gt; <a href="${crumb.PAGE_URL}?IS_BREAD_CRUM_CLICK=true&amp;BREAD_CRUM_INDEX=${i}">${crumb.PAGE_URL}</a>
		</c:if>
	</c:forEach>
</div>
<script>
// every POST of this application carries the session's token, which RequestHandlerFilter compares
var sessionCurrentTokenID = "${sessionScope.sessionCurrentTokenID}";
$.ajaxSetup({headers: {sessionCurrentTokenID: sessionCurrentTokenID}});
$(document).on("submit", "form", function() {
	if (this.method == "post" && this.action.indexOf(location.origin + "${ctx}/") == 0 && !this.elements.sessionCurrentTokenID)
		$("<input type='hidden' name='sessionCurrentTokenID' />").val(sessionCurrentTokenID).appendTo(this);
});
setInterval(function() { $.post("${ctx}/ajaxuser/keepSessionAlive.htm"); }, 600000);
</script>
<c:set var="gridState" value="${sessionScope['BREAD_CRUMB_INDEX_'.concat(sessionScope.BREAD_CRUMB_CURRENT_COUNT)].GRID_DETAILS}" />
<script>
// each grid keeps its sort and page in this page's breadcrumb, and gets them back when the page is opened from the breadcrumbs
(function(jqGrid, state) {
	$.fn.jqGrid = function(options) {
		if ($.isPlainObject(options)) {
			var gridName = this.attr("id"), saved = state[gridName] || {}, loadComplete = options.loadComplete;
			options = $.extend({}, options, saved.sortName ? {sortname: saved.sortName, sortorder: saved.sortOrder} : {},
					saved.pageNumber ? {page: saved.pageNumber} : {});
			options.loadComplete = function() {
				var grid = $(this).jqGrid("getGridParam");
				$.post("${ctx}/ajaxcommon/manageGridStateInSession.htm", {gridName: gridName, sortName: grid.sortname, sortOrder: grid.sortorder,
					pageNumber: grid.page, filterMap: grid.postData.filters});
				return loadComplete ? loadComplete.apply(this, arguments) : undefined;
			};
		}
		return jqGrid.apply(this, [options].concat([].slice.call(arguments, 1)));
	};
	$.extend($.fn.jqGrid, jqGrid);
})($.fn.jqGrid, ${empty gridState ? '{}' : gridState});
</script>
</c:if>
<c:if test="${param.isSaveSuccess}"><p class="message">Saved.</p></c:if>
<hr />

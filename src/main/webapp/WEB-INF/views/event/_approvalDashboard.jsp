<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:set var="answerUrl" value="/ajaxevent/approvalFesivalSubmit.htm" /><c:set var="answerYes" value="Approve" /><c:set var="answerNo" value="Reject" />
<c:forEach var="festivalApproval" items="${festivalApprovalBOList}">
<c:set var="festival" value="${festivalApproval.societyFestivalBO}" />
<p>Festival: <a href="${ctx}/event/viewFestivalCelebrationFormPage.htm?approvalId=${festival.festivalId}&amp;isRequestFromDashboard=true"><c:out value="${festival.festivalName}" /></a>,
	${festival.festivalStartDate} to ${festival.festivalEndDate}
	<c:set var="answerData" value="festivalId=${festival.festivalId}" /><%@ include file="_answer.jsp" %></p>
</c:forEach>
<c:forEach var="ballot" items="${ballotBOList}">
<p>Ballot: <c:out value="${ballot.ballotName}" />, until ${ballot.ballotEndDate} <a href="${ctx}/event/doVotingBallot.htm?ballotId=${ballot.ballotId}">Vote</a></p>
</c:forEach>
<div id="bookingApprovals"><p>Property bookings:</p>
<table id="bookingApprovalGrid"></table><div id="bookingApprovalGridPager"></div></div>
<script>
function bookingAnswer(id, userActionTypeId, text) {
	return '<a href="#" onclick="eventAnswer(\'/ajaxevent/approvalBookPropertySubmit.htm\', \'bookPropertyId=' + id + '\', ' + userActionTypeId
		+ ', prompt(\'Remark\')); return false;">' + text + '</a> ';
}
$("#bookingApprovalGrid").jqGrid({
	url: "${ctx}/ajaxevent/getDashboardSocietyBookPropertyApprovalGrid.htm", datatype: "json", mtype: "GET",
	colNames: ["Event", "Property", "Facility", "From", "To", "Booked by", "Status", ""],
	colModel: [{name: "eventName", sortable: false}, {name: "property", sortable: false}, {name: "facility", sortable: false},
		{name: "bookingFromDate", sortable: false}, {name: "bookingToDate", sortable: false}, {name: "userBO", sortable: false}, {name: "bookingStatus", hidden: true},
		{name: "actions", sortable: false, formatter: function(cellValue, options) {
			return '<a href="${ctx}/event/viewBookPropertyPage.htm?approvalId=' + options.rowId + '">View</a> '
				+ bookingAnswer(options.rowId, 2, "Approve") + bookingAnswer(options.rowId, 3, "Reject");
		}}],
	rowNum: 10, pager: "#bookingApprovalGridPager", viewrecords: true,
	loadComplete: function(data) { $("#bookingApprovals").toggle(data.records > 0); }
});
</script>

<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Vote</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Vote</h2>
<p><c:out value="${ballotBO.ballotName}" />, ${ballotBO.ballotStartDate} to ${ballotBO.ballotEndDate}</p>
<form id="ballotVotingForm">
	<input type="hidden" name="ballotId" value="${ballotBO.ballotId}" />
	<c:forEach var="position" items="${ballotBO.ballotPositionBOList}">
	<fieldset><legend><c:out value="${position.positionName}" /></legend>
		<c:forEach var="nomination" items="${position.ballotNominationBOList}">
		<label><input type="radio" name="nomination_${position.ballotPositionId}" value="${nomination.ballotNominationId}" /> <c:out value="${nomination.userBO.fullName}" /></label>
		</c:forEach>
	</fieldset>
	</c:forEach>
	<button type="submit">Vote</button> <span id="ballotVotingMessage"></span>
</form>
<script>
$("#ballotVotingForm").submit(function(e) {
	e.preventDefault();
	$.post("${ctx}/ajaxevent/submitBallotResponseDetails.htm", $(this).serialize(), function() {
		$("#ballotVotingMessage").text("Vote recorded.");
	}).fail(function() { $("#ballotVotingMessage").text("Vote not recorded."); });
});
</script>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Secret ballots</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Secret ballots</h2>
<p><a href="${ctx}/event/createECElectionDetailsPage.htm">New EC election</a> | <a href="${ctx}/event/createMCElectionDetailsPage.htm">New MC election</a></p>
<%@ include file="_grid.jsp" %>
<script>
eventGrid("/ajaxevent/getSocietySecretBallotGrid.htm", ["Ballot", "Type", "From", "To", "Status", ""],
	[{name: "ballotName", sortable: false}, {name: "ballotType", sortable: false, formatter: eventStatus(["", "EC", "MC"])},
	{name: "ballotStartDate", sortable: false}, {name: "ballotEndDate", sortable: false},
	{name: "ballotStatus", sortable: false, formatter: eventStatus(["", "New", "Published", "Closed"])},
	{name: "actions", sortable: false, formatter: function(cellValue, options, row) {
		var id = options.rowId;
		return [eventLink("/event/editBallotDetailsPage.htm?ballotId=" + id, "Edit") + eventAction("/ajaxevent/publishSocietySecretBallot.htm", "ballotId=" + id, "Publish"),
			eventLink("/event/doVotingBallot.htm?ballotId=" + id, "Vote") + eventAction("/ajaxevent/closeSocietySecretBallot.htm", "ballotId=" + id, "Close"),
			eventLink("/event/getBallotResultPage.htm?ballotId=" + id, "Result")][row[4] - 1];
	}}]);
</script>
</body>
</html>

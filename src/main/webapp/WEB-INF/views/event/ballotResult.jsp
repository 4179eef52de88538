<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Election result</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Election result</h2>
<p><c:out value="${ballotBO.ballotName}" />, ${ballotBO.ballotStartDate} to ${ballotBO.ballotEndDate}</p>
<div id="ballotResult"></div>
<script>
$.getJSON("${ctx}/ajaxevent/getBallotResultDetails.htm", {ballotId: "${ballotBO.ballotId}"}, function(result) {
	$.each(result.positions, function(i, position) {
		var list = $("<ul>");
		$.each(position.nominees, function(j, nominee) { list.append($("<li>").text(nominee.nomineeName + ": " + nominee.votes)); });
		$("#ballotResult").append($("<h3>").text(position.positionName), list);
	});
});
</script>
<p><a href="${ctx}/event/manageSecretBallot.htm">All ballots</a></p>
</body>
</html>

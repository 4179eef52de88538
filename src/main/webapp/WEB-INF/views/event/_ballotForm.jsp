<form:form modelAttribute="ballotBO" action="${ctx}/event/saveBallotDetails.htm" method="post">
<fieldset ${ballotBO.ballotStatus > 1 ? 'disabled="disabled"' : ''}>
	<form:hidden path="ballotId" />
	<form:hidden path="ballotType" />
	<p><label>Ballot <form:input path="ballotName" required="required" /></label></p>
	<p><label>From (dd/mm/yyyy) <form:input path="ballotStartDate" required="required" /></label></p>
	<p><label>To (dd/mm/yyyy) <form:input path="ballotEndDate" required="required" /></label></p>
	<table id="positionRows">
		<tr><th>Position</th><th>Nominees</th></tr>
		<c:forEach var="position" items="${ballotBO.ballotPositionBOList}" varStatus="status">
		<tr><td><input type="text" name="positionName" value="<c:out value='${position.positionName}' />" /></td>
			<td><select name="nominee_${status.index}" multiple="multiple">
			<c:forEach var="userBO" items="${societyUserBOList}">
				<c:set var="nominated" value="false" />
				<c:forEach var="nomination" items="${position.ballotNominationBOList}"><c:if test="${nomination.userBO.userId == userBO.userId}"><c:set var="nominated" value="true" /></c:if></c:forEach>
				<option value="${userBO.userId}" ${nominated ? 'selected="selected"' : ''}><c:out value="${userBO.fullName}" /></option>
			</c:forEach>
			</select></td></tr>
		</c:forEach>
		<tr><td><input type="text" name="positionName" /></td>
			<td><select name="nominee_${ballotBO.ballotPositionBOList.size()}" multiple="multiple">
			<c:forEach var="userBO" items="${societyUserBOList}"><option value="${userBO.userId}"><c:out value="${userBO.fullName}" /></option></c:forEach>
			</select></td></tr>
	</table>
	<button type="button" onclick="var row = $('#positionRows tr:last').clone(); row.find('input').val(''); row.find('select').val([]).attr('name', 'nominee_' + ($('#positionRows tr').length - 1)); row.appendTo('#positionRows');">Add a position</button>
	<button type="submit">Save</button>
</fieldset>
</form:form>
<p><a href="${ctx}/event/manageSecretBallot.htm">All ballots</a></p>

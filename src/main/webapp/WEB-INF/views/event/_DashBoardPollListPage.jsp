<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:forEach var="poll" items="${pollBOList}">
<form class="dashboardPoll">
	<input type="hidden" name="pollId" value="${poll.pollId}" />
	<p><c:out value="${poll.pollQuestion}" /> (until ${poll.pollExpireDate})</p>
	<c:forEach var="pollOption" items="${poll.pollOptionList}">
	<label><input type="radio" name="selectedOption" value="<c:out value='${pollOption}' />" /> <c:out value="${pollOption}" /></label>
	</c:forEach>
	<button type="submit">Answer</button>
</form>
</c:forEach>
<c:if test="${empty pollBOList}"><p>No poll open.</p></c:if>
<c:if test="${not empty sessionScope.SESSION_SELECTED_SOCIETY_ID}"><p><a href="${ctx}/event/pollDetails.htm">New poll</a></p></c:if>
<script>
$("form.dashboardPoll").submit(function(e) {
	e.preventDefault();
	var form = $(this);
	$.post("${ctx}/ajaxevent/submitUserDashBoardPoll.htm", form.serialize(), function() { form.replaceWith("<p>Answer recorded.</p>"); });
});
</script>

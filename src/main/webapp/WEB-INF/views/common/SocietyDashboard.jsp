<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:choose>
<c:when test="${empty userSocietyList}">
<p>No society found. <a href="${ctx}/society/createNewSociety.htm">Create a society</a></p>
</c:when>
<c:otherwise>
<table>
	<c:forEach var="societyBO" items="${userSocietyList}">
	<tr>
		<td><c:out value="${societyBO.societyName}" /></td>
		<td><c:out value="${societyBO.societyAddress}" /></td>
		<td><c:choose>
			<c:when test="${societyBO.societyId == sessionScope.SESSION_SELECTED_SOCIETY_ID}">(selected)</c:when>
			<c:otherwise>
			<form method="post" action="${ctx}/society/changeSociety.htm">
				<input type="hidden" name="societySelectedId" value="${societyBO.societyId}" />
				<button type="submit">Open</button>
			</form>
			</c:otherwise>
		</c:choose></td>
	</tr>
	</c:forEach>
</table>
</c:otherwise>
</c:choose>
<form id="societyQuickSelectForm" method="post" action="${ctx}/society/changeSociety.htm">
	<input type="hidden" name="societySelectedId" />
	<label>Go to a society <input type="text" id="societyQuickSelectName" /></label>
</form>
<script>
$("#societyQuickSelectName").autocomplete({
	source: function(request, response) {
		$.getJSON("${ctx}/ajaxsociety/getUserSocietyDashboardListFromName.htm", {name_startsWith: request.term}, function(data) {
			response($.map(data.society, function(society) { return {label: society.societyName, value: society.societyName, id: society.societyId}; }));
		});
	},
	select: function(event, ui) {
		$("#societyQuickSelectForm input[name=societySelectedId]").val(ui.item.id);
		$("#societyQuickSelectForm").submit();
	}
});
</script>

<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:set var="canEdit" value="${sessionScope.sessionCommonModelMap.pageRandorMode != 'viewMode'}" />
<h3>Share transfer of <c:out value="${societyPropertyBO.propertyName}" /></h3>
<h4>Current owners</h4>
<c:choose>
<c:when test="${empty iRegisterOwnerBOList}"><p>No owner is registered.</p></c:when>
<c:otherwise>
<ul>
	<c:forEach var="iRegisterOwnerBO" items="${iRegisterOwnerBOList}">
	<li><c:out value="${iRegisterOwnerBO.userBO.fullName}" /></li>
	</c:forEach>
</ul>
</c:otherwise>
</c:choose>
<h4>Earlier transfers</h4>
<c:choose>
<c:when test="${empty iRegisterShareTransferrBOList}"><p>None.</p></c:when>
<c:otherwise>
<table>
	<tr><th>Date</th><th>To</th><th>From property record</th></tr>
	<c:forEach var="iRegisterShareTransferrBO" items="${iRegisterShareTransferrBOList}">
	<tr><td><fmt:formatDate value="${iRegisterShareTransferrBO.transferDate}" pattern="dd/MM/yyyy" /></td>
		<td><c:out value="${iRegisterShareTransferrBO.userBO.fullName}" /></td>
		<td><c:out value="${iRegisterShareTransferrBO.societyPropertyBO.propertyName}" /> (${iRegisterShareTransferrBO.societyPropertyBO.societyPropertyId})</td></tr>
	</c:forEach>
</table>
</c:otherwise>
</c:choose>
<c:if test="${canEdit}">
<h4>Transfer to a new owner</h4>
<form id="shareTransferUserSearchForm">
	<label>Mobile number or e-mail <input type="text" name="userSearchName" required="required" /></label>
	<button type="submit">Search</button>
</form>
<div id="shareTransferUserSearchResult"></div>
<p id="shareTransferNewOwner"></p>
<button type="button" id="proceedShareTransfer" disabled="disabled">Transfer</button>
</c:if>
<button type="button" onclick="$('#propertyDetail').empty();">Close</button>
<script>
var shareTransferUserId = null;
$("#shareTransferUserSearchForm").submit(function(e) {
	e.preventDefault();
	$.get("${ctx}/ajaxsociety/searchUserForIRegister.htm", $(this).serialize(), function(html) {
		$("#shareTransferUserSearchResult").html(html);
		$("#shareTransferUserSearchResult .iRegisterUserSelect").click(function() {
			shareTransferUserId = $(this).data("userId");
			$("#shareTransferNewOwner").text("New owner: " + $(this).data("fullName"));
			$("#proceedShareTransfer").prop("disabled", false);
		});
	});
});
$("#proceedShareTransfer").click(function() {
	if (!confirm("Transfer the shares of this property?")) return;
	$.post("${ctx}/ajaxsociety/proceedShareTransfer.htm",
		{buildingLevelPropertyId: ${societyPropertyBO.societyPropertyId}, userId: shareTransferUserId}, function(result) {
		reloadPropertyGrid();
		showPropertyDetail("getSharesTransferredDetails", result.newPropertyId);
	}, "json");
});
</script>

<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:set var="canEdit" value="${sessionScope.sessionCommonModelMap.pageRandorMode != 'viewMode'}" />
<h3>I-register of <c:out value="${societyPropertyBO.propertyName}" /></h3>
<h4>Owners</h4>
<c:choose>
<c:when test="${empty iRegisterOwnerBOList}"><p>No owner is registered yet.</p></c:when>
<c:otherwise>
<table>
	<tr><th>Name</th><th>Mobile number</th><th>E-mail</th></tr>
	<c:forEach var="iRegisterOwnerBO" items="${iRegisterOwnerBOList}">
	<tr><td><c:out value="${iRegisterOwnerBO.userBO.fullName}" /></td><td><c:out value="${iRegisterOwnerBO.userBO.mobileNumber}" /></td>
		<td><c:out value="${iRegisterOwnerBO.userBO.emailId}" /></td></tr>
	</c:forEach>
</table>
</c:otherwise>
</c:choose>
<c:if test="${canEdit}">
<h4>Add an owner</h4>
<form id="iRegisterUserSearchForm">
	<label>Mobile number or e-mail <input type="text" name="userSearchName" required="required" /></label>
	<button type="submit">Search</button>
</form>
<div id="iRegisterUserSearchResult"></div>
</c:if>
<button type="button" onclick="$('#propertyDetail').empty();">Close</button>
<script>
$("#iRegisterUserSearchForm").submit(function(e) {
	e.preventDefault();
	$.get("${ctx}/ajaxsociety/searchUserForIRegister.htm", $(this).serialize(), function(html) {
		$("#iRegisterUserSearchResult").html(html);
		$("#iRegisterUserSearchResult .iRegisterUserSelect").click(function() {
			$.post("${ctx}/ajaxsociety/saveMemberRegisterDetails.htm",
				{buildingLevelPropertyId: ${societyPropertyBO.societyPropertyId}, userId: $(this).data("userId")}, function() {
				showPropertyDetail("getIRegisterDetailsPage", ${societyPropertyBO.societyPropertyId});
			});
		});
	});
});
</script>

<p>Roles invited:
<c:forEach var="userRoleBO" items="${userRoleBOList}">
	<c:set var="roleChecked" value="false" />
	<c:forEach var="selectedUserRoleId" items="${selectedUserRoleIdList}"><c:if test="${selectedUserRoleId == userRoleBO.userRoleId}"><c:set var="roleChecked" value="true" /></c:if></c:forEach>
	<label><input type="checkbox" name="userRoleId" value="${userRoleBO.userRoleId}" ${roleChecked ? 'checked="checked"' : ''} /> <c:out value="${userRoleBO.userRoleName}" /></label>
</c:forEach>
</p>

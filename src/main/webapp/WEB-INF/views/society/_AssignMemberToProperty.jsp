<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:set var="canEdit" value="${sessionScope.sessionCommonModelMap.pageRandorMode != 'viewMode'}" />
<h3>Members of <c:out value="${societyPropertyBO.propertyName}" /></h3>
<table id="propertyMemberGrid"></table><div id="propertyMemberGridPager"></div>
<c:if test="${canEdit}">
<h4>Add a member</h4>
<form id="propertyMemberSearchForm">
	<input type="hidden" name="buildingLevelPropertyId" value="${societyPropertyBO.societyPropertyId}" />
	<label>Mobile number or e-mail <input type="text" name="userSearchName" required="required" /></label>
	<button type="submit">Search</button>
</form>
</c:if>
<div id="propertyMemberSearchResult"></div>
<button type="button" onclick="$('#propertyDetail').empty();">Close</button>
<script>
function editPropertyMember(userPropertyId) {
	$.get("${ctx}/ajaxsociety/getPropertyUserById.htm", {userPropertyId: userPropertyId, buildingLevelPropertyId: ${societyPropertyBO.societyPropertyId}},
		function(html) { $("#propertyMemberSearchResult").html(html); });
}
function removePropertyMember(userPropertyId) {
	if (!confirm("Remove this member from the property?")) return;
	$.post("${ctx}/ajaxsociety/removeMemberFromPropery.htm", {userPropertyId: userPropertyId}, function() {
		$("#propertyMemberSearchResult").empty();
		$("#propertyMemberGrid").trigger("reloadGrid");
	});
}
$("#propertyMemberSearchForm").submit(function(e) {
	e.preventDefault();
	$.get("${ctx}/ajaxsociety/getUserByName.htm", $(this).serialize(), function(html) { $("#propertyMemberSearchResult").html(html); });
});
$("#propertyMemberGrid").jqGrid({
	url: "${ctx}/ajaxsociety/getPropertyBasedUsersGrid.htm", postData: {buildingLevelPropertyId: ${societyPropertyBO.societyPropertyId}},
	datatype: "json", mtype: "GET",
	colNames: ["Name", "Mobile number", "E-mail", "Member type", ""],
	colModel: [{name: "fullName", sortable: false}, {name: "mobileNumber", sortable: false}, {name: "emailId", sortable: false},
		{name: "userRoleName", sortable: false},
		{name: "actions", sortable: false, hidden: ${not canEdit}, formatter: function(cellValue, options) {
			return '<a href="#" onclick="editPropertyMember(' + options.rowId + '); return false;">Change type</a> '
				+ '<a href="#" onclick="removePropertyMember(' + options.rowId + '); return false;">Remove</a>';
		}}],
	rowNum: 10, pager: "#propertyMemberGridPager", viewrecords: true
});
</script>

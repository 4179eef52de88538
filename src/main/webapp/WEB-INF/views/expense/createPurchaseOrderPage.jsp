<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html>
<head><title>Purchase order</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="mode" value="${sessionScope.sessionCommonModelMap.ajaxPageRandorMode}" />
<h2>Purchase order</h2>
<c:if test="${not empty errorMessage}"><p class="message"><c:out value="${errorMessage}" /></p></c:if>
<p><a href="${ctx}/expense/managePurchaseOrderPage.htm">All purchase orders</a></p>
<c:choose>
<c:when test="${mode == 'viewMode'}">
<%@ include file="/WEB-INF/views/expense/_purchaseOrderDetails.jsp" %>
<form method="post" action="${ctx}/expense/purchaseOrderApprovalPage.htm">
	<input type="hidden" name="purchaseOrderId" value="${purchaseOrderBO.purchaseOrderId}" />
	<button type="submit">Approve or reject</button>
</form>
</c:when>
<c:otherwise>
<form method="post" action="${ctx}/expense/savePurchaseOrder.htm">
	<input type="hidden" name="purchaseOrderId" value="${purchaseOrderBO.purchaseOrderId}" />
	<label>Date (dd/mm/yyyy) <input type="text" name="purchaseOrderDate" value="<fmt:formatDate value='${purchaseOrderBO.purchaseOrderDate}' pattern='dd/MM/yyyy' />" /></label>
	<label>Vendor <input type="text" name="vendorName" value="<c:out value='${purchaseOrderBO.vendorName}' />" /></label>
	<label>Payment mode <select name="paymentModeBO">
		<c:forEach var="paymentMode" items="${paymentModeList}">
		<option value="${paymentMode.paymentModeId}" ${paymentMode.paymentModeId == purchaseOrderBO.paymentModeBO.paymentModeId ? 'selected' : ''}><c:out value="${paymentMode.paymentModeName}" /></option>
		</c:forEach>
	</select></label>
	<label>Description <textarea name="description"><c:out value="${purchaseOrderBO.description}" /></textarea></label>
	<table id="itemTable">
		<tr><th>Item</th><th>Quantity</th><th>Unit price</th></tr>
		<c:forEach var="item" items="${purchaseOrderItemBOList}">
		<tr><td><input name="itemName" value="<c:out value='${item.itemName}' />" /></td><td><input name="quantity" value="${item.quantity}" /></td><td><input name="unitPrice" value="${item.unitPrice}" /></td></tr>
		</c:forEach>
		<tr class="newItem"><td><input name="itemName" /></td><td><input name="quantity" value="1" /></td><td><input name="unitPrice" value="0" /></td></tr>
	</table>
	<button type="button" onclick="$('#itemTable tr.newItem:last').clone().appendTo('#itemTable').find('input[name=itemName]').val('');">Add item</button>
	<button type="submit">Save</button>
</form>
</c:otherwise>
</c:choose>
<c:if test="${not empty purchaseOrderBO.purchaseOrderId}">
<h3>Approvals</h3>
<table id="approvalUsersGrid"></table>
<c:if test="${mode != 'viewMode'}">
<h3>Ask for approval</h3>
<label>From <select id="userFetchType"><option value="5">the panel</option><option value="6">all members</option></select></label>
<table id="notSentUsersGrid"></table>
<button type="button" id="sendForApproval">Send for approval</button>
</c:if>
<script>
var purchaseOrderId = ${purchaseOrderBO.purchaseOrderId};
$("#approvalUsersGrid").jqGrid({
	url: "${ctx}/ajaxexpense/getSocietyPurchaseOrderApprovalUsersGrid.htm?purchaseOrderId=" + purchaseOrderId, datatype: "json", mtype: "GET",
	colNames: ["Member", "Answer", "Comment"],
	colModel: [{name: "member", sortable: false}, {name: "answer", sortable: false}, {name: "comment", sortable: false}], rowNum: 1000
});
function notSentUsersUrl() {
	return "${ctx}/ajaxexpense/getSocietyPurchaseOrderNotSendApprovalUsersGrid.htm?purchaseOrderId=" + purchaseOrderId + "&userFetchType=" + $("#userFetchType").val();
}
$("#notSentUsersGrid").jqGrid({
	url: notSentUsersUrl(), datatype: "json", mtype: "GET", multiselect: true,
	colNames: ["Member", "Mobile"], colModel: [{name: "member", sortable: false}, {name: "mobile", sortable: false}], rowNum: 1000
});
$("#userFetchType").change(function() {
	$("#notSentUsersGrid").jqGrid("setGridParam", {url: notSentUsersUrl()}).trigger("reloadGrid");
});
$("#sendForApproval").click(function() {
	var userString = $("#notSentUsersGrid").jqGrid("getGridParam", "selarrrow").join(",");
	if (userString == "") return;
	$.post("${ctx}/ajaxexpense/sendPurchaseOrderForApproval.htm", {userString: userString, purchaseOrderId: purchaseOrderId}, function() {
		$("#approvalUsersGrid, #notSentUsersGrid").trigger("reloadGrid");
	});
});
</script>
</c:if>
</body>
</html>
